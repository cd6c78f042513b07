/*
 * Asks the auth service to verify an email address and reports the outcome on the main thread as a
 * success flag plus a localized error message, which is null on success.
 */
package b12.b12.main.helpers

import android.content.Context
import b12.b12.R
import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.EmailAddressRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyEmailAddressCoroutine(request: EmailAddressRequest, callback: (Boolean, String?) -> Unit, context: Context) {
    try {
        val response = RetrofitBuilder.authApiService.verifyEmailAddress(request)
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                callback(true, null)
            } else {
                // Client errors such as 422 map to the invalid-email message; any other failure
                // code, e.g. 500, gets the generic one.
                val errorMsg = when (response.code()) {
                    in 400..499 -> context.getString(R.string.invalid_email)
                    else -> context.getString(R.string.something_went_wrong)
                }
                callback(false, errorMsg)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callback(false, context.getString(R.string.something_went_wrong))
        }
    }
}
