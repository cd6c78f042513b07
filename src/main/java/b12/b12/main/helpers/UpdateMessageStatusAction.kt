/*
 * Posts a list of message status updates with a token supplied at call time and reports the
 * outcome as a Boolean to an optional callback. Since the class is a (String) -> Unit, code that
 * produces a token can run an instance directly.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.MessageStatusRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateMessageStatusAction(private val request: List<MessageStatusRequest>, private val callback: ((Boolean) -> Unit)?) : (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.updateMessageStatus(token, request)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback, { handler ->
                        when (response.isSuccessful) {
                            true -> handler(true)
                            false -> handler(false)
                        }
                    })
                }
            } catch (e: Throwable) {
                // Any throwable, including network errors, is reported to the callback as false on
                // the main thread.
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback, { handler ->
                        handler(false)
                    })
                }
            }
        }
    }
}
