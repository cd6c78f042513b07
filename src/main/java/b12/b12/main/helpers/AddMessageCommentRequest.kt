/*
 * Sends a comment request and then switches to the main dispatcher to report the outcome to the
 * callback.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.comment.CommentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addMessageCommentRequest(
    token: String,
    request: CommentRequest,
    callback: ((Boolean) -> Unit)?
) {
    try {
        val response = RetrofitBuilder.apiService.addMessageComment(token, request)

        withContext(Dispatchers.Main) {
            addMessageCommentWithContext(callback, response)
        }
    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            addMessageCommentFailureWithContext(callback)
        }
    }
}
