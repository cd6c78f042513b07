/*
 * Calls the callback with true when the response status is 2xx, otherwise false.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

internal fun addUserMessageReminderWithContext(
    res: Response<ResponseBody>,
    callback: (Boolean) -> Unit
) {
    if (res.isSuccessful) {
        callback(true)
    } else {
        callback(false)
    }
}
