/*
 * Takes a token, sends a Teams password reset on an IO coroutine and gives the outcome to an
 * optional callback on the main thread. A successful response passes its body, which may itself be
 * null, while an HTTP error status or any thrown error passes false with no password.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.user.ResetTeamsPasswordRequest
import b12.b12.models.user.TeamsNewPassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetTeamsPasswordHandler(
    private val request: ResetTeamsPasswordRequest,
    private val callback: ((successful: Boolean, newPassword: TeamsNewPassword?) -> Unit)?): (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.resetTeamsPassword(token, request)
                // Switching to Main before calling back lets the callback update UI state
                // directly.
                withContext(Dispatchers.Main) {
                    notNull(callback) {
                        if (response.isSuccessful) it(true, response.body())
                        else it(false, null)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    notNull(callback) { it(false, null) }
                }
            }
        }
    }
}
