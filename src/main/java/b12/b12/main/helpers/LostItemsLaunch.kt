/*
 * Loads a tenant's lost items once given a token, calling the API on the IO dispatcher and
 * delivering results to the callback on the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.lostAndFound.LostItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LostItemsLaunch(private val originTenantId: String, private val callback: (Boolean, List<LostItem>?) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getLostItems(token, originTenantId)
                // A response outside 2xx reports (false, null); success passes the body, which may
                // itself be null.
                withContext(Dispatchers.Main) { callback.notNull { if (response.isSuccessful) it(true, response.body()) else it(false, null) }}
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { callback.notNull { it(false, null) }}
            }
        }
    }
}
