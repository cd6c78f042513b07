/*
 * Sends a reminder request, then switches to the main dispatcher to pass the response or a failure
 * to the callback.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.ReminderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addUserMessageReminderRequest(
    token: String,
    request: ReminderRequest,
    callback: (Boolean) -> Unit
) {
    try {
        val response = RetrofitBuilder.apiService.addUserMessageReminder(token, request)

        withContext(Dispatchers.Main) {
            addUserMessageReminderWithContext(response, callback)
        }
    } catch (t: Throwable) {
        // Any throwable, including cancellation, ends here, so the callback receives false.
        withContext(Dispatchers.Main) {
            addUserMessageReminderFailureWithContext(callback)
        }
    }
}
