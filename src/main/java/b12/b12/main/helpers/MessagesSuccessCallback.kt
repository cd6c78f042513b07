/*
 * Turns an already received message-list response into a callback: true with the body on a 2xx
 * status, otherwise false and null.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message
import retrofit2.Response

class MessagesSuccessCallback(
    private val res: Response<List<Message>>,
    private val callback: (Boolean, List<Message>?) -> Unit
) {
    fun deliver() {
        if(res.isSuccessful) {
            callback(true, res.body())
        } else {
            callback(false, null)
        }
    }
}
