/*
 * Turns a deletion response into a function that calls its callback with true on a 2xx status and
 * false otherwise.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

fun deleteUserDataReply(
    res: Response<ResponseBody>
) = { it: (Boolean) -> Unit ->
    if (res.isSuccessful) {
        it(true)
    } else {
        it(false)
    }
}
