/*
 * Sends the stored child pickup request to the API with the token passed to invoke. The result
 * reaches the callback on the main dispatcher as a single Boolean.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.childPickupRequest.ChildPickupRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildPickupRequestHandler(
    private val request: ChildPickupRequest,
    private val callback: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // The scope is created per invocation and never cancelled, so the request outlives
        // whatever started it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    RetrofitBuilder.apiService.addChildPickupRequest(
                        token,
                        request
                    )

                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // An HTTP error status is reported as false, the same as an exception.
                        if (response.isSuccessful) {
                            it.invoke(true)
                        } else {
                            it.invoke(false)
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.notNull { it.invoke(false) }
                }
            }
        }
    }
}
