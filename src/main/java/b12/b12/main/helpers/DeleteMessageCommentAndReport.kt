/*
 * Calls the comment-deletion endpoint and, on the main dispatcher, passes the response to the
 * reply helper or passes any thrown error to the fallback helper.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.comment.DeleteCommentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteMessageCommentAndReport(
    token: String,
    request: DeleteCommentRequest,
    callback: ((Boolean) -> Unit)?
) = try {
    val response = RetrofitBuilder.apiService.deleteMessageComment(token, request)
    withContext(Dispatchers.Main) {
        deliverDeleteMessageCommentReply(callback, response)
    }
} catch (t: Throwable) {
    withContext(Dispatchers.Main) {
        deliverDeleteMessageCommentFallback(callback)
    }
}
