/*
 * Loads a user's reminders for a possibly null message id using a token supplied at invoke time,
 * reporting a success flag and the list to an optional callback.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.message.Reminder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserRemindersTokenHandler(private val messageId: Long?, private val callback: ((Boolean, List<Reminder>?) -> Unit)?) : ((String) -> Unit) {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // messageId is forwarded as-is, null included; this runs on the IO dispatcher, off
                // the main thread.
                val result = RetrofitBuilder.apiService.getUserReminders(token, messageId)
                withContext(Dispatchers.Main) {
                    notNull(callback) {
                        if (result.isSuccessful) {
                            // A successful status gives true even when body() returns null, so the
                            // list can still be absent.
                            it.invoke(true, result.body())
                        }else {
                            it.invoke(false, null)
                        }
                    }
                }
            }catch (_: Throwable) {
                withContext(Dispatchers.Main) {
                    notNull(callback) {
                        it.invoke(false, null)
                    }
                }
            }
        }
    }
}
