/*
 * Wraps the withdraw-lost-item API call as a function of an auth token. Invoking it with a token
 * sends the stored request on the IO dispatcher and reports success or failure to the callback on
 * the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.lostAndFound.WithdrawLostItemRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApiWithdrawLostItemHandler(
    private val request: WithdrawLostItemRequest,
    private val callback: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.withdrawLostItem(token, request)
                withContext(Dispatchers.Main) {
                    callback(response.isSuccessful)
                }
            } catch (throwable: Throwable) {
                // Network and other thrown errors count as failure, and that result is still
                // delivered on the main thread.
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    }
}
