/*
 * Loads one tenant's pickup request configuration once a token is supplied, running the request in
 * an IO coroutine and reporting the outcome on the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.childPickupRequest.ChildPickupRequestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildPickupRequestConfigTokenHandler(
	private val originTenantId: String,
	private val callback: ((Boolean, ChildPickupRequestConfig?) -> Unit)?
) : (String) -> Unit {
	override fun invoke(token: String) {
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val response = RetrofitBuilder.apiService.getChildPickupRequestConfig(token, originTenantId)
				withContext(Dispatchers.Main) {
					Extensions.notNull(callback) {
						// A successful response can still carry a null body, so callers may
						// receive true with a null config.
						if (response.isSuccessful) it(true, response.body())
						else it(false, null)
					}
				}
			} catch (e: Throwable) {
				withContext(Dispatchers.Main) {
					Extensions.notNull(callback) { it(false, null) }
				}
			}
		}
	}
}
