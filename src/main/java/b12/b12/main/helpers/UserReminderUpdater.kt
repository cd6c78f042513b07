/*
 * Sends a message reminder request to the API using the token passed to invoke, and reports the
 * result to the optional callback as true or false on the main thread. Because the class is a
 * (String) -> Unit, it can be given to code that supplies a token. invoke returns immediately
 * while the call runs on Dispatchers.IO.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.ReminderRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserReminderUpdater(
    private val request: ReminderRequest,
    private val callback: ((Boolean) -> Unit)?
) : ((String) -> Unit) {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = RetrofitBuilder.apiService.updateUserMessageReminder(
                    token,
                    request
                )
                // The callback is switched to the main dispatcher so that it may touch UI state.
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
