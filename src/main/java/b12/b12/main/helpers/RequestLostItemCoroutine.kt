/*
 * Submits a lost item request off the main thread, then tells an optional callback on the main
 * thread whether the server accepted it.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.lostAndFound.LostItemRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestLostItemCoroutine(
    private val authorization: String,
    private val request: LostItemRequest,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        
        // A thrown network or parsing error ends the call here with a false result instead of
        // propagating.
        val response = try {
            RetrofitBuilder.apiService.requestLostItem(authorization, request)
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { // go back to the main thread
                Extensions.notNull(callback) { cb -> cb(false) }
            }
            return
        }
        
        try {
            withContext(Dispatchers.Main) { // go back to the main thread
                // Success means an HTTP status from 200 to 299, so a 404 or 500 reaches the
                // callback as false.
                Extensions.notNull(callback) { cb ->
                    if (response.isSuccessful) {
                        cb(true)
                    } else {
                        cb(false)
                    }
                }
            }
        } catch (e: Throwable) {
            // If the callback itself throws, it is called a second time, now with false.
            withContext(Dispatchers.Main) { // go back to the main thread
                Extensions.notNull(callback) { cb -> cb(false) }
            }
        }
    }
}
