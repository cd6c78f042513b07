/*
 * Stateless helpers for Android screens, all in the companion object: locale checks, a blocking
 * two-button dialog, connectivity and device-setting probes, month-bound and elapsed-time strings,
 * Material date and time pickers, permission checks, map marker bitmaps, media chooser intents and
 * attachment thumbnails. No member keeps state between calls. Each one reads what it needs from
 * the Context, Calendar, strings or files it is given. The picker helpers are callback driven, so
 * the chosen Date arrives later through dateSelected, and only after the user confirms. showDialog
 * and showDateTimePicker cast their Context to an Activity type, so callers must pass one.
 */
package b12.b12.main.helpers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.MediaStore
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import b12.b12.R
import b12.b12.main.AttachmentFileType
import b12.b12.models.attachment.Attachment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.squareup.picasso.Picasso

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Utils {

    /**
     * Members are reached as Utils.name without an instance, so every helper takes its Context or
     * data as arguments instead of holding references.
     */
    companion object {
        fun isDeviceArabic(): Boolean {
            var defaultLocale: Locale = Locale.getDefault()
            // This is a substring test on the ISO language code, so "ar" matches, and so would any
            // other code that contains those two letters.
            if (defaultLocale.language.contains("ar")) return true
            return false
        }

        fun isDeviceFrench(): Boolean {
            var defaultLocale: Locale = Locale.getDefault()
            // This uses the same substring test as isDeviceArabic, applied to "fr".
            if (defaultLocale.language.contains("fr")) return true
            return false
        }


        fun showDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButton: String?,
            positiveButtonListener: DialogInterface.OnClickListener?,
            negativeButton: String?,
            negativeButtonListener: DialogInterface.OnClickListener?
        ) {
            // The cast makes an Activity context a precondition, and any other Context throws
            // ClassCastException. The dialog is skipped while the activity is finishing, because
            // the dialog would have no live window to attach to.
            if ((context as Activity).isFinishing.not())
                MaterialAlertDialogBuilder(
                    context
                )
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        positiveButton,
                        positiveButtonListener
                    )
                    .setNegativeButton(
                        negativeButton,
                        negativeButtonListener
                    )
                    .setCancelable(false)
                    .show()
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The capability check runs on API 23 and above. A missing active network or
                // missing capabilities counts as offline.
                val network = cm.activeNetwork ?: return false
                val capabilities = cm.getNetworkCapabilities(network) ?: return false
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    // Only Wi-Fi, cellular and Ethernet transports count. Any other transport
                    // reported alone falls to the else branch and returns false.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                // Before API 23 the older NetworkInfo path is used, and a null result also counts
                // as offline.
                val networkInfo = cm.activeNetworkInfo
                return networkInfo?.isConnected ?: false
            }
        }

        fun getFirstDayOfMonth(calendar: Calendar): String {
            // Get the first day of the calendar's month
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // The passed calendar is changed in place, so the caller's Calendar points at day 1
            // after this call, with its time of day unchanged.
            val firstDayOfMonth = calendar.time
            // The formatter uses the default time zone rather than the calendar's own zone, so a
            // calendar set to another zone can print a neighbouring day.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            return sdf.format(firstDayOfMonth)
        }

        fun getLastDayOfMonth(calendar: Calendar): String {
            // Get the last day of the calendar's month
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val lastDayOfMonth = calendar.time
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            return sdf.format(lastDayOfMonth)

        }

        /**
         * This shows a date picker, then a time picker once a date is confirmed, and calls
         * dateSelected once with both combined in local time. If the user cancels either picker,
         * dateSelected is never called.
         */
        fun showDateTimePicker(
            context: Context,
            supportFragmentManager: FragmentManager,
            dateSelected: (date: Date) -> Unit
        ) {
            val materialDateBuilder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()
            materialDateBuilder.setTitleText(context.getString(R.string.date))
            materialDateBuilder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            val materialDatePicker: MaterialDatePicker<Long> = materialDateBuilder.build()
            // dateLong is the selection in UTC milliseconds, which is midnight UTC of the chosen
            // day.
            materialDatePicker.addOnPositiveButtonClickListener { dateLong ->
                val materialTimeBuilder: MaterialTimePicker.Builder =
                    MaterialTimePicker.Builder()
                // The time picker opens at 12:00 on a 12-hour clock. Its hour property still
                // reports 0 to 23, which is what Calendar.set expects below.
                materialTimeBuilder.setTimeFormat(TimeFormat.CLOCK_12H)
                materialTimeBuilder.setHour(12)
                materialTimeBuilder.setMinute(0)
                // The time picker reuses the date title string.
                materialTimeBuilder.setTitleText(R.string.date)
                val materialTimePicker: MaterialTimePicker = materialTimeBuilder.build()
                materialTimePicker.addOnPositiveButtonClickListener {
                    val calendar: Calendar = Calendar.getInstance()
                    // The picker returns midnight UTC for the chosen day, so the day is read in
                    // UTC and set with the chosen time on a cleared local calendar.
                    val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = dateLong }
                    // Clearing first zeroes the seconds and milliseconds left over from
                    // getInstance. Otherwise they would leak into the result. For example,
                    // choosing 3:30 PM gives exactly 15:30:00.000 local on the picked day.
                    calendar.clear()
                    calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), materialTimePicker.hour, materialTimePicker.minute)
                    dateSelected(calendar.time)
                }
                // The time picker uses the activity's own fragment manager, not the
                // supportFragmentManager argument, so the context must be an AppCompatActivity.
                materialTimePicker.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    null
                )
            }
            materialDatePicker.show(supportFragmentManager, null)
        }

        /**
         * This shows a single date picker and calls dateSelected with the chosen day as an
         * instant, with no time picker.
         */
        fun showDatePicker(
            context: Context,
            supportFragmentManager: FragmentManager,
            dateSelected: (date: Date) -> Unit
        ) {
            val materialDateBuilder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()
            materialDateBuilder.setTitleText(context.getString(R.string.date))
            materialDateBuilder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            val materialDatePicker: MaterialDatePicker<Long> = materialDateBuilder.build()
            materialDatePicker.addOnPositiveButtonClickListener {
                // The picker gives midnight UTC of the picked day, so the day is kept in UTC
                val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = it
                // The value is already midnight UTC, so these clears leave it as it is. HOUR is
                // the 12-hour field, not HOUR_OF_DAY. The Date passed on is midnight UTC, and
                // formatting it in a zone behind UTC shows the previous local evening.
                calendar.clear(Calendar.SECOND);
                calendar.clear(Calendar.MINUTE);
                calendar.clear(Calendar.HOUR)
                dateSelected(calendar.time)
            }
            materialDatePicker.show(supportFragmentManager, null)
        }

        /**
         * This returns the gap from start to end as text shaped "Nd Nh Nm". Seconds are dropped,
         * and the result is an empty string when either string fails to parse.
         */
        fun getDifferenceBetweenDates(start: String, end: String): String {
            var difference = ""
            try {
                // The trailing Z is a quoted literal, so both strings are read as times in the
                // device zone. Because both go through the same pattern, that zone cancels out in
                // the subtraction.
                val simpleDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    Locale.ENGLISH
                )
                val d1 = simpleDateFormat.parse(start)
                val d2 = simpleDateFormat.parse(end)

                // Calculate difference in milliseconds
                val diff = if (d1 != null && d2 != null) d2.time - d1.time else 0L

                // Calculate the difference in each unit
                val millisecondsInADay = 24 * 60 * 60 * 1000
                // The constants are Int but diff is Long, so the divisions below run in Long.
                val millisecondsInAHour = 60 * 60 * 1000
                val millisecondsInAMinute = 60 * 1000

                // Each division truncates toward zero. For example, start at 08:00:00 and end two
                // days later at 10:30:00 gives 181800000 ms. That is 2 days with a remainder of
                // 9000000, which makes 2 hours with a remainder of 1800000, which makes 30
                // minutes, giving "2d 2h 30m".
                val diffDays = diff / millisecondsInADay
                val remainingMillisecondsOfDay = diff % millisecondsInADay

                val diffHours = remainingMillisecondsOfDay / millisecondsInAHour
                val remainingMillisecondsOfHour = remainingMillisecondsOfDay % millisecondsInAHour

                // If end comes before start, every part is negative or zero. For example, 90
                // minutes back gives "0d -1h -30m".
                val diffMinutes = remainingMillisecondsOfHour / millisecondsInAMinute

                difference = "${diffDays}d ${diffHours}h ${diffMinutes}m"
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return difference
        }

        /**
         * This returns whole days from start to end, truncated toward zero. For example, a 36-hour
         * gap gives 1, and a negative gap gives a negative count.
         */
        fun getDifferenceBetweenDatesInLong(start: String?, end: String?): Long {
            var difference: Long = 0
            try {
                val simpleDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    Locale.ENGLISH
                )
                // A null argument becomes an empty string, which fails to parse. The
                // ParseException then leads to the 0 returned at the end.
                val d1 = simpleDateFormat.parse(start ?: "")
                val d2 = simpleDateFormat.parse(end ?: "")

                // Calculate difference in milliseconds
                val diff = if (d1 != null && d2 != null) d2.time - d1.time else 0L
                val millisecondsInADay = 24 * 60 * 60 * 1000
                val diffDays = diff / millisecondsInADay
                return diffDays
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // This is reached only when parsing fails, so a result of 0 can mean either a parse
            // failure or a gap of less than a day.
            return difference
        }

        /**
         * This returns on the first permission that is not granted. An empty array returns true.
         */
        fun allPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * This rasterizes a drawable at its intrinsic size into a marker icon for Maps. It returns
         * null when getDrawable gives no drawable.
         */
        fun bitmapDescriptorFromVector(
            context: Context,
            @DrawableRes vectorResId: Int
        ): BitmapDescriptor? {
            return ContextCompat.getDrawable(context, vectorResId)?.run {
                // setBounds is needed before draw, since a drawable with empty bounds paints
                // nothing. The intrinsic width and height must be positive, because createBitmap
                // rejects sizes of zero or less.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)

                // below line is use to create a empty bitmap with the size
                // of drawable which is initialized.
                val bitmap =
                    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)

                // below line is use to add bitmap in our canvas.
                val canvas = Canvas(bitmap)

                // below line is use to draw our
                // vector drawable in canvas.
                draw(canvas)

                // after generating our bitmap we are returning our bitmap.
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }

        /**
         * This builds a chooser that offers gallery apps for picking several images or videos,
         * plus a camera entry.
         */
        fun getGalleryCameraChooserIntent(cameraUri: Uri): Intent {
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*, video/*"
            )

            // EXTRA_ALLOW_MULTIPLE lets the picker return several items, which arrive through the
            // result's ClipData rather than its single data Uri.
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

            val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera writes the full photo to cameraUri, so the caller reads
            // the capture from that Uri and not from the result Intent.
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

            val chooserIntent = Intent.createChooser(galleryIntent, "Choose")

            // EXTRA_INITIAL_INTENTS puts the camera intent into the same chooser list as the
            // gallery handlers.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentCamera))

            return chooserIntent
        }

        /**
         * This is the single-image version of getGalleryCameraChooserIntent. Its gallery filter is
         * images only and it turns off multiple selection.
         */
        fun getGalleryCameraChooserSingleSelectIntent(cameraUri: Uri): Intent {
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
            )

            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

            val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

            val chooserIntent = Intent.createChooser(galleryIntent, "Choose")

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentCamera))

            return chooserIntent
        }

        /**
         * An attachment takes precedence over file. When both are null the ImageView is left
         * unchanged, so a recycled view keeps its previous image.
         */
        fun setAttachmentImage(attachment: Attachment?, file: File?, img: ImageView) {
            attachment?.let {
                // An image always goes to Picasso whatever the extension; other types are matched
                // by extension below.
                if (it.fileType == AttachmentFileType.Image.value) {
                    // The thumbnail URL is preferred, and fileURL is used when it is null. fit()
                    // waits until the view has been measured before sizing the image.
                    Picasso.get().load(it.fileThumbnailURL ?: it.fileURL).placeholder(
                        R.drawable.ic_image
                    ).fit().into(img)
                } else {
                    // The branches are tried in order and the first match wins, using substring
                    // tests on the lowercased extension. So ".jpg", ".jpeg" and ".png" reach
                    // Picasso, while an extension stored without its leading dot matches nothing
                    // and falls to the default icon.
                    when {
                        it.fileExtension.lowercase(Locale.getDefault()).contains(".jp") || it.fileExtension.lowercase(Locale.getDefault())
                            .contains(".pn") || it.fileExtension.lowercase(Locale.getDefault())
                            .contains(".gif") || it.fileExtension.lowercase(Locale.getDefault()).contains(".tif") -> {
                            Picasso.get().load(it.fileThumbnailURL ?: it.fileURL).placeholder(
                                R.drawable.ic_image
                            ).fit().into(img)
                        }

                        // ".pp" catches ".ppt" and ".pptx" and, like ".pdf", shows the PDF icon.
                        it.fileExtension.lowercase(Locale.getDefault()).contains(".pp") -> {
                            img.setImageResource(R.drawable.ic_file_pdf)
                        }

                        it.fileExtension.lowercase(Locale.getDefault()).contains(".pdf") -> {
                            img.setImageResource(R.drawable.ic_file_pdf)
                        }

                        // ".doc" also matches ".docx". The ".xl" test below matches ".xls" and
                        // ".xlsx" in the same way.
                        it.fileExtension.lowercase(Locale.getDefault()).contains(".doc") -> {
                            img.setImageResource(R.drawable.ic_file_word)
                        }

                        it.fileExtension.lowercase(Locale.getDefault()).contains(".xl") -> {
                            img.setImageResource(R.drawable.ic_file_excel)
                        }

                        // ".mp3" and ".m4a" are audio, while ".mp4" is left to the video branch,
                        // since none of these audio strings is a substring of it.
                        it.fileExtension.lowercase(Locale.getDefault()).contains(".mp3")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".wav")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".3ga")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".aiff")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".aac")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".m4a") -> {
                            img.setImageResource(R.drawable.ic_file_audio)
                        }

                        it.fileExtension.lowercase(Locale.getDefault()).contains(".mp4")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".mkv")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".flv")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".mpg")
                                || it.fileExtension.lowercase(Locale.getDefault()).contains(".mpeg") -> {
                            img.setImageResource(R.drawable.ic_file_video)
                        }

                        else -> {
                            img.setImageResource(R.drawable.ic_image)
                        }

                    }
                }
            } ?: kotlin.run {
                // For a local file the whole name is tested, not just its extension, so a dotted
                // part in the middle of the name can match. Picasso loads image files straight
                // from disk.
                if (file != null) {
                    when {
                        file.name.lowercase(Locale.getDefault()).contains(".jp") || file.name.lowercase(Locale.getDefault())
                            .contains(".pn") || file.name.lowercase(Locale.getDefault())
                            .contains(".gif") || file.name.lowercase(Locale.getDefault()).contains(".tif") -> {
                            Picasso.get().load(file).placeholder(
                                R.drawable.ic_image
                            ).fit().into(img)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".pp") -> {
                            img.setImageResource(R.drawable.ic_file_pdf)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".pdf") -> {
                            img.setImageResource(R.drawable.ic_file_pdf)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".doc") -> {
                            img.setImageResource(R.drawable.ic_file_word)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".xl") -> {
                            img.setImageResource(R.drawable.ic_file_excel)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".mp3")
                                || file.name.lowercase(Locale.getDefault()).contains(".wav")
                                || file.name.lowercase(Locale.getDefault()).contains(".3ga")
                                || file.name.lowercase(Locale.getDefault()).contains(".aiff")
                                || file.name.lowercase(Locale.getDefault()).contains(".aac")
                                || file.name.lowercase(Locale.getDefault()).contains(".m4a") -> {
                            img.setImageResource(R.drawable.ic_file_audio)
                        }

                        file.name.lowercase(Locale.getDefault()).contains(".mp4")
                                || file.name.lowercase(Locale.getDefault()).contains(".mkv")
                                || file.name.lowercase(Locale.getDefault()).contains(".flv")
                                || file.name.lowercase(Locale.getDefault()).contains(".mpg")
                                || file.name.lowercase(Locale.getDefault()).contains(".mpeg") -> {
                            img.setImageResource(R.drawable.ic_file_video)
                        }

                        else -> {
                            img.setImageResource(R.drawable.ic_image)
                        }

                    }
                }
            }
        }

        /**
         * A non-success status always returns false, even when a resolution dialog is shown, so
         * the caller has to check again after the user acts on it.
         */
        fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    // 2404 is the request code handed back to the activity when the dialog's
                    // resolution flow returns. getErrorDialog can give null, in which case nothing
                    // is shown.
                    googleApiAvailability.getErrorDialog(activity, status, 2404)?.show()
                }
                return false
            }
            return true
        }

        /**
         * The return inside let exits the whole function with the manager's flag. The elvis false
         * applies only when the system service is null.
         */
        fun isAccessibilityEnabled(context: Context): Boolean =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE)?.let {
                return (it as AccessibilityManager).isEnabled
            } ?: false

        fun isGpsEnabled(context: Context): Boolean =
            context.getSystemService(Context.LOCATION_SERVICE)?.let {
                // Only the GPS provider is checked, so a device with just network-based location
                // turned on reports false.
                return (it as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
            } ?: false

        fun isNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * The cast assumes the power service exists, and it throws if getSystemService returns
         * null.
         */
        fun getIsPowerSavingModeEnabled(context: Context): Boolean {
            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return powerManager.isPowerSaveMode
        }
    }

}
