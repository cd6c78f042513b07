/*
 * Wraps the query arguments for a deleted-messages request in a function of the token. Calling it
 * starts fetchDeletedMessages and returns at once, so the result comes back only through the
 * callback.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeletedMessagesLauncher(
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val filterText: String?,
    private val isRead: Boolean?,
    private val isUrgent: Boolean?,
    private val tenantId: Int?,
    private val callback: (Boolean, List<Message>?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Each call makes a new scope that nothing here keeps or cancels, so the request is not
        // tied to the caller's lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            fetchDeletedMessages(
                token,
                pageNumber,
                pageSize,
                filterText,
                isRead,
                isUrgent,
                tenantId,
                callback
            )
        }
    }
}
