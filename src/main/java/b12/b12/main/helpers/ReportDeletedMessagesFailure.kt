/*
 * Tells a deleted-messages callback that the request failed, giving it no list.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message

fun reportDeletedMessagesFailure(callback: (Boolean, List<Message>?) -> Unit) {
    callback(false, null)
}
