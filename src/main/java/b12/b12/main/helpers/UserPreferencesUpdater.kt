/*
 * Sends the given tenant preferences to the API with the token passed to invoke, then reports the
 * result to the optional callback as a Boolean on the main thread. The class is itself a (String)
 * -> Unit, so it can be handed to code that supplies a token. invoke returns at once while the
 * request runs on an IO coroutine.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.tenant.TenantPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserPreferencesUpdater(
    private val request: TenantPreferences,
    private val callback: ((Boolean) -> Unit)?
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Each call makes a fresh scope whose job is discarded, so nothing outside can cancel or
        // await it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = RetrofitBuilder.apiService.updateUserPreferences(token, request)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        if (res.isSuccessful) it(true) else it(false)
                    }
                }

            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        it(false)
                    }
                }
            }
        }
    }
}
