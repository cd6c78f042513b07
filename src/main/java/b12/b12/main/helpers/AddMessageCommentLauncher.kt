/*
 * Invoking this with a token starts an IO coroutine that runs addMessageCommentRequest with the
 * stored request and callback.
 */
package b12.b12.main.helpers

import b12.b12.models.comment.CommentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddMessageCommentLauncher(
    private val request: CommentRequest,
    private val callback: ((Boolean) -> Unit)?
) : (String) -> Unit {

    override fun invoke(token: String) {
        // The scope is not kept, so invoke returns at once and the job cannot be cancelled from
        // here.
        CoroutineScope(Dispatchers.IO).launch {
            addMessageCommentRequest(
                token = token,
                request = request,
                callback = callback
            )
        }
    }
}
