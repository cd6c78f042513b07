/*
 * Builds a function that takes a token and starts comment deletion in a new IO coroutine,
 * returning without waiting.
 */
package b12.b12.main.helpers

import b12.b12.models.comment.DeleteCommentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun deleteMessageCommentLauncher(
    request: DeleteCommentRequest,
    callback: ((Boolean) -> Unit)?
): (String) -> Unit = { token: String ->
    CoroutineScope(Dispatchers.IO).launch {
        // The launched job is not returned, so results arrive only through the callback.
        deleteMessageCommentAndReport(token, request, callback)
    }
}
