/*
 * Requests the items for originTenantId on an IO coroutine and reports back on the main thread,
 * and it can be passed wherever a (String) -> Unit taking the token is expected.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.lostAndFound.LostItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetRequestedItemsLambda(private val originTenantId: String, private val callback: (Boolean, List<LostItem>?) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = RetrofitBuilder.apiService.getRequestedItems(
                    token, originTenantId
                )
                withContext(Dispatchers.Main) {
                    // A 2xx response with an empty body still reaches the callback as (true,
                    // null), so callers must check the list for null.
                    Extensions.notNull(callback) { cb -> if (res.isSuccessful) cb(true, res.body()) else cb(false, null) }
                }
            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { cb -> cb(false, null) }
                }
            }
        }
    }
}
