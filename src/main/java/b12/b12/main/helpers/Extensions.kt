/*
 * Date, email, clipboard and null-check helpers written as extension functions inside a companion
 * object, with plain-function wrappers for callers that cannot use extension syntax. The date
 * helpers default to a pattern with a literal Z, and formattedDate and humanizedDate read the
 * parsed text as UTC.
 */
package b12.b12.main.helpers

import android.content.ClipData
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Extensions {
    companion object {
        fun ClipData.convertToUriList(): List<Uri> {
            // One Uri per clip item, in item order; an empty clip gives an empty list.
            return (0 until itemCount).map { i -> getItemAt(i).uri }
        }

        /**
         * An empty string fails before the pattern is tried.
         */
        fun String.isEmailValid() =
            !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

        // Runs f with the receiver only when the receiver is not null
        fun <T> T?.notNull(f: (T) -> Unit) {
            if (this != null)
                f(this)
        }

        /**
         * Each wrapper needs its own JvmName because it compiles to the same JVM signature as the
         * extension it calls.
         */
        @JvmName("notNullOf") fun <T> notNull(value: T?, f: (T) -> Unit) = value.notNull(f)
        @JvmName("isEmailValidOf") fun isEmailValid(email: String) = email.isEmailValid()
        @JvmName("convertToUriListOf") fun convertToUriList(clipData: ClipData) = clipData.convertToUriList()
        @JvmName("dateToStringOf") fun dateToString(date: Date, toFormat: String, timeZone: String?) = date.dateToString(toFormat, timeZone)

        fun Date.dateToString(
            toFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            timeZone: String? = "UTC"
        ): String {
            val simpleDateFormat = SimpleDateFormat(toFormat, Locale.ENGLISH)
            // Unknown zone IDs fall back to GMT, as TimeZone.getTimeZone does.
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
            return simpleDateFormat.format(this)
        }

        /**
         * Reads the text as UTC and writes it in the device's default zone, so with the defaults a
         * 14:30 UTC time shows as 04:30 PM on a UTC+2 device.
         */
        fun String.formattedDate(
            fromFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
            toFormat: String = "dd-MM-yyyy hh:mm a"
        ): String {
            val result = try {
                val dateInfoFormatter = SimpleDateFormat(fromFormat, Locale.ENGLISH)
                dateInfoFormatter.timeZone = TimeZone.getTimeZone("UTC")

                val dateFormat = SimpleDateFormat(toFormat, Locale.ENGLISH)
                dateFormat.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)

                // A null parse result or any thrown exception yields an empty string instead of an
                // error.
                dateInfoFormatter.parse(this)?.run {
                    dateFormat.format(this)
                } ?: kotlin.run {
                    ""
                }
            } catch (ex: Exception) {
                ""
            }

            return result
        }

        /**
         * Returns null when the text does not match the pattern; no zone is set here, so the time
         * is read in the device's default zone.
         */
        fun String.toDate(fromFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"): Date? {
            val dateFormat = SimpleDateFormat(fromFormat, Locale.ENGLISH)
            var date: Date? = null
            try {
                date = dateFormat.parse(this)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        /**
         * Gives the time relative to now at minute resolution with abbreviated units, and returns
         * an empty string, not null, when parsing fails.
         */
        fun String.humanizedDate(fromFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"): String? {
            val result =
                try {
                    val dateInfoFormatter = SimpleDateFormat(fromFormat, Locale.ENGLISH)
                    dateInfoFormatter.timeZone = TimeZone.getTimeZone("UTC")

                    dateInfoFormatter.parse(this)
                        ?.run {
                            DateUtils.getRelativeTimeSpanString(
                                time,
                                System.currentTimeMillis(),
                                DateUtils.MINUTE_IN_MILLIS,
                                DateUtils.FORMAT_ABBREV_RELATIVE
                            )
                                .toString()
                        } ?: kotlin.run {
                        ""
                    }
                } catch (ex: Exception) {
                    ""
                }

            return result
        }
    }
}
