/*
 * Checks a verification token for a phone number through the auth API, then hands the success flag
 * and body to the callback on the main dispatcher.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.token.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyToken(phoneNumber: String, token: String, callback: (Boolean, TokenResponse?) -> Unit) {
    try {
        val response = RetrofitBuilder.authApiService.verifyToken(phoneNumber = phoneNumber, verificationToken = token)
        withContext(Dispatchers.Main) {
            // Retrofit's body() is null for unsuccessful responses, so the callback receives null
            // there.
            callback(response.isSuccessful, response.body())
        }
    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            // A thrown error yields false with no body.
            callback(false, null)
        }
    }
}
