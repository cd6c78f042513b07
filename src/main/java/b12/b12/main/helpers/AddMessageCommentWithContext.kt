/*
 * Wraps the response in a success checker and hands it, with the nullable callback, to notNull.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull
import okhttp3.ResponseBody
import retrofit2.Response

internal fun addMessageCommentWithContext(
    callback: ((Boolean) -> Unit)?,
    res: Response<ResponseBody>
) : Unit = callback.notNull(AddMessageCommentSuccess(res))
