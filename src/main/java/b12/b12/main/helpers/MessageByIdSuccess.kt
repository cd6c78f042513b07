/*
 * Forwards a message response to the callback: (true, body) when successful, otherwise (false,
 * null).
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message
import retrofit2.Response

class MessageByIdSuccess(private val response: Response<Message>, private val callback: (Boolean, Message?) -> Unit) {
    operator fun invoke() = if (response.isSuccessful) callback(true, response.body()) else callback(false, null)
}
