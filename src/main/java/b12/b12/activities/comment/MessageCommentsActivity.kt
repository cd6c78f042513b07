/*
 * Shows the comment thread of one message, which arrives as JSON in the intent, and lets the user
 * post text, gallery or camera images, picked documents or recorded audio as new comments.
 * Gallery, document and audio results all go through uploadFilesAndAddComment, which uploads the
 * files first and then passes the returned attachments to addComment. After a successful add or
 * delete, the whole thread is reloaded through getMessageComments. That reload sets the input
 * area's enabled state, refreshes or creates the adapter, scrolls to the bottom and reports the
 * last comment as read. The message field is decoded once in onCreate and guards every network
 * call, while cameraUri carries the camera target from launching the chooser to its result.
 */
package b12.b12.activities.comment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import b12.b12.R
import b12.b12.adapters.comment.MessageCommentsAdapter
import b12.b12.databinding.ActivityMessageCommentsBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.convertToUriList
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.FileUtils
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.attachment.Attachment
import b12.b12.models.comment.Comment
import b12.b12.models.comment.CommentRequest
import b12.b12.models.comment.Conversation
import b12.b12.models.comment.DeleteCommentRequest
import b12.b12.models.message.Message
import b12.b12.models.message.MessageStatusRequest
import com.asynctaskcoffee.audiorecorder.uikit.LangObj
import com.asynctaskcoffee.audiorecorder.uikit.VoiceSenderDialog
import com.asynctaskcoffee.audiorecorder.worker.AudioRecordListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class MessageCommentsActivity : AppCompatActivity(), AudioRecordListener {

    internal lateinit var binding: ActivityMessageCommentsBinding
    private var message: Message? = null
    /**
     * Temporary file URI handed to the camera/gallery chooser; used as the image source when the
     * result carries no data URI, and reset to null after each upload finishes.
     */
    private var cameraUri: Uri? = null

    companion object {
        /**
         * Request code sent with the runtime permission request made below Android 13.
         */
        private const val REQUEST_CODE_GALLERY = 13
        private val GALLERY_PERMISSION = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageCommentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val messageJson = intent.getStringExtra("message")
        // Gson returns null for a missing extra, leaving message null, so every notNull-guarded
        // call below then does nothing.
        message = Gson().fromJson(messageJson, object : TypeToken<Message>() {}.type)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The attachment buttons show only while the input is empty and hide as soon as
                // any character is typed.
                binding.layAttach.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnSend.setOnClickListener {
            // Whitespace-only input is not sent.
            if (!binding.etInput.text.isNullOrBlank() && message != null)
                addComment()
        }

        binding.btnGallery.setOnClickListener {
            // Below Android 13 (TIRAMISU) camera and storage permissions are checked before
            // opening the chooser; from 13 on it opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Utils.allPermissionsGranted(this, GALLERY_PERMISSION)) {
                    openGallery()
                } else {
                    ActivityCompat.requestPermissions(this, GALLERY_PERMISSION, REQUEST_CODE_GALLERY)
                }
            } else {
                openGallery()
            }
        }

        binding.btnFile.setOnClickListener { selectFileResult.launch(arrayOf("*/*")) }

        binding.btnRecord.setOnClickListener {
            // Only the first three LangObj labels are set; the rest are empty strings.
            VoiceSenderDialog(this, LangObj(getString(R.string.start_recording), getString(R.string.hold_to_record), getString(R.string.release_to_end_recording), "", "", "", "")).show(supportFragmentManager, "VOICE")
        }

        binding.toolbar.title = message?.title

        getMessageComments()
    }

    private fun openGallery() {
        // A fresh temp URI is created per launch so a camera capture writes to a new file; if none
        // is returned, nothing is launched.
        cameraUri = FileUtils.getTmpFileUri(this)
        cameraUri.notNull { uploadImageResult.launch(Utils.getGalleryCameraChooserIntent(it)) }
    }

    private val uploadImageResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Result precedence is clipData (several picks), then the single data URI, then
            // cameraUri, since a camera capture returns no data. For example, picking three images
            // yields a clipData of three URIs uploaded in one call.
            val clipData = it.data?.clipData
            if (clipData != null) {
                uploadFilesAndAddComment(clipData.convertToUriList())
            } else {
                if (it.data?.data != null) {
                    uploadFilesAndAddComment(listOf(it.data?.data!!))
                } else if (cameraUri != null) {
                    uploadFilesAndAddComment(listOf(cameraUri!!))
                }
            }
        }
    }

    /**
     * Takes either content URIs or a local File (the audio case); the loading view covers the
     * upload, and the returned attachments go to addComment.
     */
    private fun uploadFilesAndAddComment(fileUris: List<Uri>? = null, file: File? = null) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.uploadFiles(this, FileUtils.createFilesFromAttachments(this, fileUris, file)) { isSuccess, attachments ->
            binding.loadingView.root.visibility = View.GONE
            // Cleared whatever the outcome, so a later result without data cannot reuse an old
            // capture.
            cameraUri = null
            if (isSuccess) {
                attachments.notNull { addComment(it) }
            } else {
                Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
            }
        }
    }

    private val selectFileResult = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        // A cancelled picker gives an empty or null list, which is ignored.
        if (!it.isNullOrEmpty()) {
            uploadFilesAndAddComment(it)
        }
    }

    internal fun getMessageComments() {
        message.notNull { message ->
            Api.getMessageComments(this, message.id) { isSuccess, response ->
                binding.loadingView.root.visibility = View.GONE
                if (isSuccess) {
                    // The disabled state is applied before the list is filled.
                    setupInputFields(response)
                    setupCommentsAdapter(response?.comments)
                } else {
                    Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
                }
            }
        }
    }

    private fun updateMessageStatus(request: MutableList<MessageStatusRequest>) {
        Api.updateMessageStatus(this, request, null)
    }

    /**
     * An existing adapter is updated in place; the first load creates it with the tenant logo and
     * the signed-in user's profile thumbnail.
     */
    internal fun setupCommentsAdapter(result: List<Comment>?) {
        result.notNull { comments ->
            if (binding.rvComments.adapter != null) {
                val adapter = binding.rvComments.adapter as MessageCommentsAdapter?
                adapter?.updateData(comments)
            } else {
                binding.rvComments.adapter = MessageCommentsAdapter(
                    binding.rvComments.context,
                    comments,
                    message?.tenantLogoThumbnailUrl,
                    LocalPreferences.getProfileInfo(binding.rvComments.context)?.mainProfile?.profilePictureThumbnailUrl
                ) { comment ->
                    comment.notNull {
                        // Only the user's own, not yet deleted comments open the delete
                        // confirmation; tapping any other comment does nothing.
                        if (!it.isUserDeleted && it.isUserComment) {
                            Utils.showDialog(
                                binding.rvComments.context,
                                getString(R.string.are_you_sure),
                                getString(R.string.delete_comment),
                                getString(R.string.yes),
                                { _, _ -> deleteComment(it) },
                                getString(R.string.cancel),
                                null)
                        }
                    }
                }
            }
            // post defers the scroll until after layout, so the new items count toward the scroll
            // height.
            binding.nestedScrollView.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
            // Report the newest comment as the last one seen
            if (comments.isNotEmpty()) {
                // Sends the commentId of the last list element: for ids [4, 7, 9] it reports 9. No
                // callback is passed, so the outcome is not handled here.
                updateMessageStatus(arrayListOf(MessageStatusRequest(lastReadCommentId = comments.last().commentId, messageId = message?.id)))
            }
        }
        // Evaluated outside the notNull block so that a null result also shows the empty view.
        binding.nothingToShowView.root.visibility = if (result.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    internal fun setupInputFields(conversation: Conversation?) {
        // Only an explicit true disables input; a null conversation keeps it visible. INVISIBLE
        // keeps the input's layout space.
        if (conversation?.isConversationDisabled == true) {
            binding.layInput.visibility = View.INVISIBLE
            binding.txtDisabled.visibility = View.VISIBLE
        } else {
            binding.layInput.visibility = View.VISIBLE
            binding.txtDisabled.visibility = View.GONE
        }
    }

    internal fun deleteComment(comment: Comment) {
        message.notNull {
            binding.loadingView.root.visibility = View.VISIBLE
            // The thread is reloaded on success instead of removing the comment locally.
            Api.deleteMessageComment(this, DeleteCommentRequest(it.id, comment.commentId)) { isSuccess ->
                binding.loadingView.root.visibility = View.GONE
                if (isSuccess) {
                    getMessageComments()
                } else {
                    Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
                }
            }
        }
    }

    internal fun addComment(attachments: List<Attachment>? = null) {
        message.notNull {
            binding.loadingView.root.visibility = View.VISIBLE
            var comment: String? = null
            // Blank text is sent as null, so an attachment-only comment carries no text.
            if (!binding.etInput.text.isNullOrBlank()) comment = binding.etInput.text.toString()
            // The add request is keyed by originTenantId and tenantMessageId, while loading and
            // deleting use the message id.
            Api.addMessageComment(this, CommentRequest(attachments, comment, it.originTenantId, it.tenantMessageId)) { isSuccess ->
                binding.loadingView.root.visibility = View.GONE
                if (isSuccess) {
                    // The input is cleared only on success, so the text stays for a retry after a
                    // failure.
                    binding.etInput.text.clear()
                    getMessageComments()
                } else {
                    Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, getString(R.string.ok), null)
                }
            }
        }
    }

    /**
     * Recorder start and failure events are ignored; failures show no dialog.
     */
    override fun onReadyForRecord() {}

    override fun onRecordFailed(errorMessage: String?) {}

    override fun onAudioReady(audioUri: String?) {
        // The returned string is treated as a file path and uploaded as a single file.
        audioUri.notNull { uploadFilesAndAddComment(file = File(it)) }
    }
}
