/*
 * Reports a failed message-list load to the callback as false with no list.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message

class MessagesFailureCallback(private val callback: (Boolean, List<Message>?) -> Unit) {
    fun deliver() {
        callback(false, null)
    }
}
