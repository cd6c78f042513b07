/*
 * Loads the comment conversation for one message when invoked with a token, calling the API on the
 * IO dispatcher and handing the outcome to the callback on the main dispatcher.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.comment.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetMessageCommentsLauncher(
    private val messageId: Long,
    private val callback: (Boolean, Conversation?) -> Unit
): (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getMessageComments(
                    token,
                    messageId
                )

                withContext(Dispatchers.Main) {
                    // Success means a 2xx status, and the body is forwarded as it is, even when
                    // null.
                    if(response.isSuccessful) {
                        callback(true, response.body())
                    } else {
                        callback(false, null)
                    }
                }
            } catch(e: Throwable) {
                // Any exception yields false and null, matching the non-2xx path.
                withContext(Dispatchers.Main) {
                    callback(false, null)
                }
            }
        }
    }
}
