/*
 * Requests the tenant configuration for tenantId with a token that arrives only when the handler
 * is invoked, since the class is itself a function of that token. The network call runs on
 * Dispatchers.IO, and the outcome is handed to the callback after switching to Dispatchers.Main.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.UserTenantConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TenantConfigTokenHandler(
    private val tenantId: Int,
    private val callback: ((Boolean, UserTenantConfig?) -> Unit)?
) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getUserTenantConfig(token, tenantId)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        if (response.isSuccessful) {
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any exception from the request ends up here, so the callback gets the same false
                // and null as it would for an unsuccessful HTTP status.
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        it(false, null)
                    }
                }
            }
        }
    }
}
