/*
 * Pairs the user-data callback with the reply function built from the response, through
 * Extensions.notNull.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

fun deliverDeleteUserDataResult(
    callback: (Boolean) -> Unit,
    res: Response<ResponseBody>
) = Extensions.notNull(callback, deleteUserDataReply(res))
