/*
 * Pairs the comment-deletion callback with a DeleteMessageCommentNotifier built from the response,
 * through Extensions.notNull.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

fun deliverDeleteMessageCommentReply(
    callback: ((Boolean) -> Unit)?,
    res: Response<ResponseBody>
) = Extensions.notNull(callback, DeleteMessageCommentNotifier(res))
