/*
 * Fetches one message by id once given a token: the request runs on the IO dispatcher and the
 * result comes back to the callback on the main dispatcher.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetMessageByIdLauncher(
    private val messageId: Long,
    private val callback: (Boolean, Message?) -> Unit
): (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getMessageById(
                    token,
                    messageId
                )

                withContext(Dispatchers.Main) {
                    // A 2xx reply passes true with the body, which Retrofit may leave null; any
                    // other status passes false and null.
                    if(response.isSuccessful) {
                        callback(true, response.body())
                    } else {
                        callback(false, null)
                    }
                }
            } catch(e: Throwable) {
                // Thrown errors, such as network failures, end the same way as an unsuccessful
                // response.
                withContext(Dispatchers.Main) {
                    callback(false, null)
                }
            }
        }
    }
}
