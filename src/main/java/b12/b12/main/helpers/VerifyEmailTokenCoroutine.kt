/*
 * Verifies an emailed token for an address and hands the callback, on the main thread, whether it
 * succeeded and the token response body, which can be null even on success.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.token.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyEmailTokenCoroutine(email: String, token: String, callback: (Boolean, TokenResponse?) -> Unit) {
    try {
        val response = RetrofitBuilder.authApiService.verifyEmailToken(emailAddress = email, verificationToken = token)
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                callback(true, response.body())
            } else {
                callback(false, null)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            callback(false, null)
        }
    }
}
