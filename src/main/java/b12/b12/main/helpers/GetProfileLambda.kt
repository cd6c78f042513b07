/*
 * Fetches the profile for a token on an IO coroutine and hands the outcome to the callback on the
 * main thread; invoke returns before the request finishes.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.ProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetProfileLambda(private val callback: (Boolean, ProfileResponse?) -> Unit) :
    (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getProfile(token)

                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { cb -> if (response.isSuccessful) cb(true, response.body()) else cb(false, null) }
                }
            } catch (error: Throwable) {
                // Any thrown error, network or parsing, ends in the same (false, null) result as a
                // non-2xx status.
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { cb -> cb(false, null) }
                }
            }
        }
    }
}
