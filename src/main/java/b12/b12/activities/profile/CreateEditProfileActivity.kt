/*
 * Lets the user edit a profile that arrives as JSON in the launching intent, change its picture
 * and save the changes. onCreate parses the JSON into profile and wires the toolbar and save
 * button, then setupViews fills the fields from profile and attaches the field listeners. Choosing
 * a picture goes through a permission check on older Android versions, then openGallery and the
 * result callback, then uploadProfilePicture, which stores the uploaded file's URL on profile.
 * Saving runs validateDataAndSave, then updateProfile, which builds the request from the fields
 * plus the id and picture URL held in profile.
 */
package b12.b12.activities.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import b12.b12.R
import b12.b12.activities.home.HomeActivity
import b12.b12.databinding.ActivityCreateEditProfileBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.Extensions.Companion.convertToUriList
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.isEmailValid
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Extensions.Companion.toDate
import b12.b12.main.helpers.FileUtils
import b12.b12.main.helpers.Utils
import b12.b12.models.user.Profile
import b12.b12.models.user.ProfileRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mukesh.countrypicker.CountryPicker
import com.neovisionaries.i18n.CountryCode
import com.squareup.picasso.Picasso
import java.io.File
import java.util.TimeZone

class CreateEditProfileActivity : AppCompatActivity() {

    /**
     * Temporary file URI handed to the chooser intent in openGallery; it is read only when the
     * picker result carries neither clip data nor a data URI, and is cleared once an upload
     * finishes.
     */
    private var cameraUri: Uri? = null
    lateinit var binding: ActivityCreateEditProfileBinding
    var profile: Profile? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    private val selectImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Multiple picks, then a single pick, then the photo taken with the camera
                data?.clipData?.let { clipData ->
                    uploadProfilePicture(fileUris = clipData.convertToUriList())
                } ?: kotlin.run {
                    data?.data?.let { uri ->
                        uploadProfilePicture(fileUris = arrayListOf(uri))
                    } ?: kotlin.run {
                        cameraUri?.let { uri ->
                            uploadProfilePicture(fileUris = arrayListOf(uri))
                        }
                    }
                }
            }
        }

    companion object {
        /**
         * Passed to requestPermissions and matched in onRequestPermissionsResult to reopen the
         * chooser.
         */
        private const val REQUEST_CODE_GALLERY = 13
        private val GALLERY_PERMISSION =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /**
         * These codes are read from profile.gender in setupViews and sent back as gender in
         * updateProfile.
         */
        private const val GENDER_MALE = 1
        private const val GENDER_FEMALE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val profileValue = intent.getStringExtra("profile")
        val removeBack = intent.getBooleanExtra("remove_back", false)
        if (removeBack) {
            // Removing the icon leaves nothing to tap, so the finish listener below has no visible
            // trigger.
            binding.toolbar.navigationIcon = null
        }
        val type = object : TypeToken<Profile>() {}.type
        // Gson returns null for a null JSON string, so a missing "profile" extra leaves profile
        // null.
        profile = Gson().fromJson(profileValue, type)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.btnSave.setOnClickListener {
            validateDataAndSave()
        }
        setupViews()
    }

    private fun setupViews() {
        Extensions.notNull(
            profile
        ) {
            // 180 degrees goes with optionalLayout being hidden; the btnOther toggle below keeps
            // that pairing.
            binding.ivArrow.rotation = 180.0f
            binding.ivPicture.run {
                Picasso.get().load(it.profilePictureThumbnailUrl)
                    .placeholder(R.drawable.ic_profile_placeholder).into(this)
            }
            binding.etFirstName.setText(it.firstName)
            binding.etSecondName.setText(it.secondName)
            binding.etLastName.setText(it.familyName)
            binding.etEmail.setText(it.email)
            // A null birthdate, or one that toDate cannot parse, leaves the text null; otherwise
            // the date is shown as dd/MM/yyyy in the device time zone, the same format
            // updateProfile parses back.
            binding.etDateOfBirth.setText(it.birthdate?.let { date ->
                date.toDate()?.dateToString(
                    "dd/MM/yyyy", TimeZone.getDefault().id
                )
            })
            // Any gender value other than 1 or 2 leaves both radio buttons as the layout sets
            // them.
            when (it.gender) {
                GENDER_FEMALE -> {
                    binding.radioFemale.isChecked = true
                }

                GENDER_MALE -> {
                    binding.radioMale.isChecked = true
                }
            }
            // nationalityIso holds a numeric country code as a string, for example "840" becomes
            // 840 and then the enum name "US". That name is what updateProfile turns back into a
            // numeric code.
            notNull(it.nationalityIso) { nationalityIso ->
                try {
                    val countryCode: CountryCode? =
                        CountryCode.getByCode(nationalityIso.toInt())
                    binding.etNationality.setText(countryCode?.name)
                } catch (e: NumberFormatException) {
                    // a non-numeric code leaves the field as it is
                }
            }
            binding.etEmail.isEnabled = it.canEditEmail
            binding.btnOther.setOnClickListener {
                if (binding.optionalLayout.visibility == View.VISIBLE) {
                    binding.optionalLayout.visibility = View.GONE
                    binding.ivArrow.rotation = 180.0f
                } else {
                    binding.optionalLayout.visibility = View.VISIBLE
                    binding.ivArrow.rotation = 0.0f
                }

            }
            // The picker's country code is mapped to a CountryCode so that the field holds the
            // same kind of enum name that setupViews writes.
            binding.etNationality.setOnClickListener {
                val picker: CountryPicker =
                    CountryPicker.Builder().with(this)
                        .listener { country -> //Get country information using country object
                            val countryCode =
                                CountryCode.getByCode(country.code)
                            binding.etNationality.setText(countryCode.name)
                        }
                        .build()
                picker.showDialog(this)
            }
            binding.etDateOfBirth.setOnClickListener {
                // The picked date is written as dd/MM/yyyy, matching the format updateProfile
                // parses.
                Utils.showDatePicker(
                    context = this,
                    supportFragmentManager = supportFragmentManager
                ) { date ->
                    binding.etDateOfBirth.setText(date?.dateToString("dd/MM/yyyy"))
                }
            }
            binding.btnChoosePic.setOnClickListener {
                // Below API 33 (TIRAMISU) the camera and storage permissions must all be granted
                // before the chooser opens; on 33 and above the chooser opens without this check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (Utils.allPermissionsGranted(this, GALLERY_PERMISSION)) {
                        openGallery()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            GALLERY_PERMISSION,
                            REQUEST_CODE_GALLERY
                        )
                    }
                } else {
                    openGallery()
                }
            }
        }
    }

    private fun openGallery() {
        // Each opening creates a new temporary URI and replaces the previous one, so the camera
        // fallback in the result callback refers to the latest launch.
        cameraUri = FileUtils.getTmpFileUri(this)
        notNull(cameraUri) { uri ->
            selectImageFromGalleryResult.launch(
                Utils.getGalleryCameraChooserSingleSelectIntent(uri)
            )
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granting the gallery prompt opens the chooser that the tap asked for.
        if (requestCode == REQUEST_CODE_GALLERY && Utils.allPermissionsGranted(this, GALLERY_PERMISSION)) openGallery()
    }

    private fun validateDataAndSave() {
        notNull(
            profile
        ) {
            // Checks run in order and return from the block at the first failing field, so only
            // one error is added per tap; a field that passes has its old error cleared. Email is
            // optional, but a non-blank email must be valid.
            if (binding.etFirstName.text.isNullOrBlank()) {
                binding.etFirstName.error = getString(R.string.first_name_required)
                return@notNull
            } else {
                binding.etFirstName.error = null
            }
            if (binding.etLastName.text.isNullOrBlank()) {
                binding.etLastName.error = getString(R.string.family_name_required)
                return@notNull
            } else {
                binding.etLastName.error = null
            }
            if (!binding.etEmail.text.isNullOrBlank() && !binding.etEmail.text.toString().isEmailValid()) {
                binding.etEmail.error = getString(R.string.invalid_email)
                return@notNull
            } else {
                binding.etEmail.error = null
            }
            updateProfile()
        }
    }

    /**
     * Shows the loading view until the upload callback runs. Only URIs are passed from this class,
     * so file is left null here.
     */
    private fun uploadProfilePicture(fileUris: List<Uri>? = null, file: File? = null) {
        binding.loadingView.root.visibility = View.VISIBLE
        val files = FileUtils.createFilesFromAttachments(
            context = this,
            selectedFilesUris = fileUris,
            selectedFile = file
        )
        Api.uploadFiles(
            context = this,
            files = files
        ) { result, attachments ->
            binding.loadingView.root.visibility = View.GONE
            // Cleared after every upload, whether it succeeded or failed.
            cameraUri = null
            if (result) {
                notNull(
                    attachments
                ) {
                    // Only the first uploaded attachment is used, even when several URIs were
                    // picked.
                    notNull(
                        it.first()
                    ) { attachment ->
                        binding.ivPicture.run {
                            Picasso.get().load(attachment.fileURL)
                                .into(this)
                        }
                        // The new URL is kept only on the in-memory profile; it reaches the server
                        // when updateProfile sends profilePictureUrl.
                        profile?.profilePictureUrl = attachment.fileURL
                    }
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

    private fun updateProfile() {
        binding.loadingView.root.visibility = View.VISIBLE
        // Nationality is sent as the numeric ISO 3166 code in string form, e.g. 840 becomes "840";
        // a blank field or a code with no match sends null.
        val nationality: String? =
            if (!binding.etNationality.text.isNullOrBlank()) {
                // The field holds an alpha-2 enum name such as "US", which getByCode resolves;
                // listOfNotNull turns a failed lookup into an empty list, which leads to null.
                val countries =
                    listOfNotNull(CountryCode.getByCode(binding.etNationality.text.toString()))
                if (countries.isNotEmpty()) {
                    countries.first().numeric.toString()
                } else {
                    null
                }

            } else {
                null
            }
        // Female is checked first, so if both radios were somehow checked, 2 would be sent.
        val gender = when {
            binding.radioFemale.isChecked -> {
                GENDER_FEMALE
            }

            binding.radioMale.isChecked -> {
                GENDER_MALE
            }

            else -> {
                null
            }
        }
        Api.updateProfile(
            context = this, ProfileRequest(
                id = profile?.id,
                firstName = binding.etFirstName.text?.toString(),
                secondName = binding.etSecondName.text?.toString(),
                familyName = binding.etLastName.text?.toString(),
                email = binding.etEmail.text?.toString(),
                birthdate = binding.etDateOfBirth.text?.toString().run {
                    // The screen shows dd/MM/yyyy and the request sends yyyy/MM/dd, e.g.
                    // "05/03/1990" becomes "1990/03/05"; an empty field sends null.
                    this?.toDate(
                        "dd/MM/yyyy"
                    )?.dateToString(
                        "yyyy/MM/dd", TimeZone.getDefault().id
                    )
                },
                gender = gender,
                nationalityIso = nationality,
                profilePictureUrl = profile?.profilePictureUrl
            )
        ) { result ->
            binding.loadingView.root.visibility = View.GONE
            if (result) {
                // finishAffinity closes this activity and those below it in the task, so
                // HomeActivity is left as the only screen.
                startActivity(Intent(this, HomeActivity::class.java))
                finishAffinity()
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
