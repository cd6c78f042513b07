/*
 * Asks the auth API to verify a phone number and passes the response's success flag to the
 * callback on the main dispatcher.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.PhoneNumberRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyPhoneNumber(request: PhoneNumberRequest, callback: (Boolean) -> Unit) {
    try {
        val response = RetrofitBuilder.authApiService.verifyPhoneNumber(request)
        withContext(Dispatchers.Main) {
            callback(response.isSuccessful)
        }
    } catch (t: Throwable) {
        // Any thrown error is reported as false, so the callback runs on failure too.
        withContext(Dispatchers.Main) {
            callback(false)
        }
    }
}
