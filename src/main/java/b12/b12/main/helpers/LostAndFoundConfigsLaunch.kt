/*
 * Fetches lost-and-found configs for a tenant once given a token: the request runs on the IO
 * dispatcher, and results reach the callback on the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LostAndFoundConfigsLaunch(private val originTenantId: String, private val callback: (Boolean, LostAndFoundConfigs?) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getLostAndFoundConfigs(token, originTenantId)
                // Success handling goes to a handler built from the callback and response, then
                // invoked with the main-context scope.
                withContext(Dispatchers.Main) { LostAndFoundConfigsSuccessHandler(callback, response)(this) }
            } catch (e: Throwable) {
                // Any Throwable from the request or that handler yields (false, null).
                withContext(Dispatchers.Main) { callback.notNull { it(false, null) }}
            }
        }
    }
}
