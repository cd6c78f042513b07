/*
 * Lets the user send feedback for the tenant saved in local preferences, on behalf of one of their
 * sub-profiles, with optional uploaded attachments. onCreate finds the matching subscription and
 * calls getConfig, whose response fills the profile list and the category spinner; choosing a
 * profile loads that profile's subjects. Gallery, camera, document and voice input all go through
 * uploadFiles, which appends the server's attachments to the shared list and redraws it. Submit
 * checks category, profile, subject (academic categories only) and body, then sends a
 * FeedbackRequest built from configs and attachments, and closes on success.
 */
package b12.b12.activities.feedback

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import b12.b12.R
import b12.b12.adapters.attachment.AttachmentsListAdapter
import b12.b12.adapters.profile.ProfileSelectionAdapter
import b12.b12.databinding.ActivityTenantFeedbackBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.FileUtils
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.main.helpers.items
import b12.b12.main.helpers.setOnItemSelectedListener
import b12.b12.models.attachment.Attachment
import b12.b12.models.feedback.FeedbackRequest
import b12.b12.models.feedback.FeedbackSubject
import b12.b12.models.user.CategoriesPreference
import b12.b12.models.user.Profile
import b12.b12.models.user.ProfileResponse
import b12.b12.models.user.UserTenantConfig
import com.asynctaskcoffee.audiorecorder.uikit.LangObj
import com.asynctaskcoffee.audiorecorder.uikit.VoiceSenderDialog
import com.asynctaskcoffee.audiorecorder.worker.AudioRecordListener
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import java.io.File

class TenantFeedbackActivity : AppCompatActivity(), AudioRecordListener {
    lateinit var binding: ActivityTenantFeedbackBinding
    /**
     * Temporary file URI created in openGallery as the camera's output target; read when the
     * chooser returns without picked data, and cleared after every upload response.
     */
    private var cameraUri: Uri? = null
    /**
     * Null until getConfig succeeds; while null, submit stops at the category check and
     * getFeedbackSubjects does nothing.
     */
    private var configs: UserTenantConfig? = null
    /**
     * Shared between uploads (appended), the delete dialog (removed by index) and the request,
     * which is sent with this same list.
     */
    var attachments: MutableList<Attachment> = mutableListOf()

    /**
     * Handles the gallery/camera chooser result; a cancelled result uploads nothing.
     */
    private val selectImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it?.resultCode == Activity.RESULT_OK) {
                // Several picked items arrive as clipData, a single one as data; if neither is
                // present the result is treated as a camera capture written to cameraUri.
                if (it.data?.clipData != null) {
                    it.data?.clipData?.let { list ->
                        uploadFiles(Extensions.convertToUriList(list))
                    }
                } else {
                    val data: Uri? = it?.data?.data
                    data?.let { uri ->
                        uploadFiles(arrayListOf(uri))
                    } ?: run {
                        // Nothing picked: use the photo taken with the camera, if any
                        cameraUri?.let { uri ->
                            uploadFiles(arrayListOf(uri))
                        }
                    }
                }
            }
        }
    /**
     * The document picker returns an empty list on cancel, so nothing is uploaded then.
     */
    private val selectFileResult =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
            if (it.isNotEmpty()) {
                uploadFiles(it)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTenantFeedbackBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        val profile: ProfileResponse? = LocalPreferences.getProfileInfo(this)

        // If no subscription matches the selected tenant id, getConfig is never called and the
        // form stays without profiles or categories.
        val selectedSubscription =
            profile?.subscriptions?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.btnSubmit.setOnClickListener {
            validateAndSendFeedback()
        }

        binding.btnGallery.setOnClickListener {
            // Below Android 13 the camera and write-storage permissions must be granted first;
            // once granted, onRequestPermissionsResult opens the chooser. On 13 and above the
            // chooser opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Utils.allPermissionsGranted(this, GALLERY_PERMISSION)) {
                    openGallery()
                } else {
                    ActivityCompat.requestPermissions(
                        this, GALLERY_PERMISSION, REQUEST_CODE_GALLERY
                    )
                }
            } else {
                openGallery()
            }
        }

        binding.btnFile.setOnClickListener {
            selectFileResult.launch(
                arrayOf("*/*")
            )
        }
        binding.btnRecord.setOnClickListener {
            // The recording reaches this activity through onAudioReady, since it implements
            // AudioRecordListener; the last four labels are left empty.
            VoiceSenderDialog(
                this, LangObj(
                    getString(R.string.start_recording),
                    getString(R.string.hold_to_record),
                    getString(R.string.release_to_end_recording),
                    "",
                    "",
                    "",
                    ""
                )
            ).show(supportFragmentManager, "VOICE")
        }

        Extensions.notNull(
            selectedSubscription
        ) {
            getConfig(it.tenantId)
        }
    }

    private fun openGallery() {
        // A new temporary URI is made for each chooser launch; if it can't be created, the chooser
        // is not opened.
        cameraUri = FileUtils.getTmpFileUri(this)
        Extensions.notNull(cameraUri) { cameraUri ->
            selectImageFromGalleryResult.launch(
                Utils.getGalleryCameraChooserIntent(cameraUri)
            )
        }
    }

    private fun setupProfilesAdapter(profiles: List<Profile>) {
        // With no sub-profiles in this tenant there is no one to send feedback for, so the
        // dialog's OK button closes the screen.
        if (profiles.isEmpty()) {
            Utils.showDialog(
                this, getString(R.string.error),
                getString(R.string.dont_have_student_in_tenant), null, null, getString(R.string.ok)
            ) { _, _ -> finish() }
        } else {
            // The selection callback reloads subjects whenever the chosen profile changes.
            binding.rvProfiles.adapter = ProfileSelectionAdapter(
                profiles,
                false
            ) {
                getFeedbackSubjects()
            }
            (binding.rvProfiles.adapter as ProfileSelectionAdapter?)?.selectProfile(0)
            getFeedbackSubjects()
        }
    }

    private fun setupCategoryAdapter(tenantCategories: List<CategoriesPreference>?) {
        binding.spType.setAdapter(MaterialSpinnerAdapter(this, tenantCategories))
        // Only academic categories need a subject, so the subject spinner is shown only for them.
        binding.spType.setOnItemSelectedListener { _, _, _, item: CategoriesPreference ->
            binding.spSubject.visibility = if (item.isAcademic) View.VISIBLE else View.GONE
        }

        // The first category is preselected and subject visibility is set for it directly.
        if (!tenantCategories.isNullOrEmpty()) {
            binding.spType.selectedIndex = 0
            binding.spSubject.visibility =
                if (tenantCategories[0].isAcademic) View.VISIBLE else View.GONE
        }
    }

    private fun setupSubjectsAdapter(subjects: List<FeedbackSubject>?) {
        binding.spSubject.setAdapter(MaterialSpinnerAdapter(this, subjects))
        // The first subject is preselected when any exist; an empty or null list leaves the
        // spinner with nothing to choose.
        if (!subjects.isNullOrEmpty()) {
            binding.spSubject.selectedIndex = 0
        }
    }

    private fun setupAttachmentsAdapter() {
        // An existing adapter only gets the new data. Otherwise one is created whose delete
        // callback asks for confirmation before removing the attachment at that position.
        if (binding.rvAttachments.adapter != null) {
            (binding.rvAttachments.adapter as AttachmentsListAdapter?)?.updateData(attachments)
        } else {
            binding.rvAttachments.adapter = AttachmentsListAdapter(attachments) { position ->
                Utils.showDialog(
                    binding.rvAttachments.context,
                    getString(R.string.are_you_sure),
                    getString(R.string.delete_attachment),
                    getString(R.string.yes),
                    { _, _ ->
                        attachments.removeAt(position)
                        // Every row is rebound, so the index each row's delete click captures
                        // matches the list again.
                        binding.rvAttachments.adapter?.notifyDataSetChanged()
                    },
                    getString(R.string.cancel),
                    null
                )
            }
        }
        // The list is hidden while there are no attachments.
        binding.rvAttachments.visibility =
            if (attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun validateAndSendFeedback() {
        // getOrNull turns an out-of-range index into null; for example, an empty category list
        // gives null and the "select feedback type" toast.
        val feedbackCategory = configs?.tenantCategories?.getOrNull(binding.spType.selectedIndex)
        if (feedbackCategory == null) {
            Toast.makeText(this, getString(R.string.select_feedback_type), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Only the first selected profile is used as the on-behalf user.
        val selectedChildProfile =
            (binding.rvProfiles.adapter as ProfileSelectionAdapter).getSelectedProfiles().firstOrNull()
        if (selectedChildProfile == null) {
            Toast.makeText(this, getString(R.string.select_children), Toast.LENGTH_SHORT).show()
            return
        }
        // The subject is read from the spinner's items by index; an empty spinner gives null,
        // which blocks submit only for academic categories.
        val selectedSubject = binding.spSubject.items?.getOrNull(
            binding.spSubject.selectedIndex
        ) as FeedbackSubject?
        if (feedbackCategory.isAcademic && selectedSubject == null) {
            Toast.makeText(this, getString(R.string.please_select_subject), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val body = binding.etBody.text.toString()
        // A body of only whitespace counts as empty.
        if (body.isBlank()) {
            Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (configs != null) {
            addUserTenantFeedback(
                FeedbackRequest(
                    attachments = attachments,
                    categoryTypeId = feedbackCategory.categoryTypeId,
                    feedback = body,
                    feedbackAuthorTenantUserId = configs!!.feedbackAuthorTenantUserId,
                    feedbackOnBehalfTenantUserId = selectedChildProfile.tenantUserId,
                    originalTenantId = configs!!.originalTenantId,
                    subjectId = if (feedbackCategory.isAcademic) {
                        selectedSubject?.id
                    } else {
                        null
                    }
                )
            )
        }
    }

    /**
     * configs is stored before setupProfilesAdapter runs, because that call reaches
     * getFeedbackSubjects, which needs configs. Null sub-profiles become an empty list, which
     * leads to the closing error dialog.
     */
    private fun getConfig(tenantId: Int) {
        // The loading view covers the request and is hidden in the callback on both success and
        // failure.
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getUserTenantConfig(this, tenantId) { success, configs ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                this.configs = configs
                setupProfilesAdapter(configs?.tenantSubProfiles ?: mutableListOf())
                setupCategoryAdapter(configs?.tenantCategories)
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
    }

    /**
     * Needs both a loaded config and a selected profile; otherwise no request is made and the
     * subject spinner keeps its previous items.
     */
    private fun getFeedbackSubjects() {
        configs?.let { localConfig ->
            val selectedProfile =
                (binding.rvProfiles.adapter as ProfileSelectionAdapter?)?.getSelectedProfiles()?.firstOrNull()
            Extensions.notNull(selectedProfile) {
                binding.loadingView.root.visibility = View.VISIBLE
                // Subjects depend on the selected profile's tenantUserId together with the
                // config's originalTenantId.
                Api.getFeedbackSubjects(
                    this@TenantFeedbackActivity,
                    it.tenantUserId,
                    localConfig.originalTenantId
                ) { success, subjects ->
                    binding.loadingView.root.visibility = View.GONE
                    if (success) {
                        setupSubjectsAdapter(subjects)
                    } else {
                        Utils.showDialog(
                            this,
                            getString(R.string.error),
                            getString(R.string.something_went_wrong),
                            null,
                            null,
                            getString(R.string.ok),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * On success the screen closes; on failure an error dialog is shown and the form is kept as
     * entered.
     */
    private fun addUserTenantFeedback(feedback: FeedbackRequest) {
        Api.addUserTenantFeedback(this, feedback) { success ->
            if (success) {
                Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT)
                    .show()
                finish()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
    }

    /**
     * Takes either picked URIs or one file, such as a voice recording; FileUtils builds the upload
     * payload from whichever is given.
     */
    private fun uploadFiles(fileUris: List<Uri>? = null, file: File? = null) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.uploadFiles(
            this,
            FileUtils.createFilesFromAttachments(
                this, selectedFilesUris = fileUris, selectedFile = file
            )
        ) { success, data ->
            binding.loadingView.root.visibility = View.GONE
            // Cleared whatever the outcome, so a later empty chooser result can't upload the same
            // camera file again.
            cameraUri = null
            if (success) {
                // A successful response with null data adds no attachments.
                Extensions.notNull(data) {
                    attachments.addAll(it)
                    setupAttachmentsAdapter()
                }
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granting the gallery prompt opens the chooser that the tap asked for.
        if (requestCode == REQUEST_CODE_GALLERY && Utils.allPermissionsGranted(this, GALLERY_PERMISSION)) openGallery()
    }

    companion object {
        /**
         * Must match the code used in requestPermissions so the grant can be recognised in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_GALLERY = 13
        private val GALLERY_PERMISSION = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * The recorder's result string is used as a file path and uploaded as a file.
     */
    override fun onAudioReady(audioUri: String?) {
        Extensions.notNull(audioUri) {
            uploadFiles(file = File(it))
        }
    }

    /**
     * Nothing needs preparing before recording starts.
     */
    override fun onReadyForRecord() {
    }

    /**
     * A failed recording is ignored; nothing is uploaded.
     */
    override fun onRecordFailed(errorMessage: String?) {
    }
}
