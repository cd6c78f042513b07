/*
 * Sends a profile update with a token given at invoke time and reports success as a Boolean to an
 * optional callback on the main thread. Since the class is a (String) -> Unit, code that produces
 * a token can run it directly.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.ProfileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateProfileAction(private val request: ProfileRequest, private val callback: ((Boolean) -> Unit)?) : (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The call runs on the IO dispatcher, and only a successful HTTP status yields
                // true.
                val response = RetrofitBuilder.apiService.updateProfile(token, request)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback, { handler ->
                        when (response.isSuccessful) {
                            true -> handler(true)
                            false -> handler(false)
                        }
                    })
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback, { handler ->
                        handler(false)
                    })
                }
            }
        }

    }
}
