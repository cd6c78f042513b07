/*
 * Fires a logout call for the given token on an IO coroutine and discards any error.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.LogoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LogoutLauncher(
    private val request: LogoutRequest
) : (String) -> Unit {
    override fun invoke(token: String) {
        // The new scope is kept nowhere, so callers cannot cancel or await this call.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RetrofitBuilder.apiService.logout(token, request)
            } catch (_: Throwable) {}
        }
    }
}
