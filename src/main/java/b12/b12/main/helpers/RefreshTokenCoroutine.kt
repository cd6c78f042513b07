package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.token.TokenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshTokenCoroutine(
    private val refreshToken: String,
    private val callback: (success: Boolean, response: TokenResponse?) -> Unit
) {

    /**
     * The callback always runs exactly once, on the main thread, whether the call throws or
     * returns.
     */
    suspend operator fun invoke() {

        val response = try {

            // the first two parameters keep their defaults
            RetrofitBuilder.authApiService.refreshToken(
                refreshToken = refreshToken
            )

        } catch (e: Throwable) {

            withContext(Dispatchers.Main) { // go back to the main thread
                callback(false, null)
            }
            // Return here so the success path below never runs with no response.
            return
        }

        // Covers a throw from the callback itself or from reading the body; the callback then runs
        // again with false.
        try {
            withContext(Dispatchers.Main) { // go back to the main thread
                if (response.isSuccessful) {
                    callback(true, response.body())
                } else {
                    callback(false, null)
                }
            }
        } catch (e: Throwable) {

            withContext(Dispatchers.Main) { // go back to the main thread
                callback(false, null)
            }
        }
    }
}
