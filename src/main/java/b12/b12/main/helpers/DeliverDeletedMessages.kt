/*
 * Reports a Retrofit response to the callback: true with its body, else false with null.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message
import retrofit2.Response

fun deliverDeletedMessages(res: Response<List<Message>>, callback: (Boolean, List<Message>?) -> Unit) {
    if (res.isSuccessful) {
        callback(true, res.body())
    } else {
        callback(false, null)
    }
}
