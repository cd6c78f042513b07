/*
 * Fetches a tenant's about data using a token supplied at invoke time, then hands a success flag
 * and the result to an optional callback on the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.tenant.TenantAbout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TenantAboutTokenHandler(private val tenantId: Int, private val callback: ((Boolean, TenantAbout?) -> Unit)?) : ((String) -> Unit) {
    override fun invoke(token: String) {
        // Runs on the IO dispatcher in a new scope that nothing else holds, so nothing outside can
        // cancel the call.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = RetrofitBuilder.apiService.getTenantAbout(token, tenantId)
                withContext(Dispatchers.Main) {
                    notNull(callback) {
                        if (result.isSuccessful) {
                            it.invoke(true, result.body())
                        }else {
                            it.invoke(false, null)
                        }
                    }
                }
            }catch (_: Throwable) {
                // Any thrown error ends the same way as a failed HTTP status: false and null,
                // delivered on the main thread.
                withContext(Dispatchers.Main) {
                    notNull(callback) {
                        it.invoke(false, null)
                    }
                }
            }
        }
    }
}
