/*
 * Invoking this with a token starts a coroutine on the IO dispatcher that runs
 * addUserMessageReminderRequest with the stored request and its non-null callback.
 */
package b12.b12.main.helpers

import b12.b12.models.message.ReminderRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddUserMessageReminderLauncher(
    private val request: ReminderRequest,
    private val callback: (Boolean) -> Unit
) : (String) -> Unit {

    override fun invoke(token: String) {
        // The launch is not awaited, so invoke returns before the request finishes.
        CoroutineScope(Dispatchers.IO).launch {
            addUserMessageReminderRequest(
                token = token,
                request = request,
                callback = callback
            )
        }
    }
}
