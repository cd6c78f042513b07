/*
 * Runs the deleted-messages request with the token and optional filters. It then reports on the
 * main dispatcher, through deliverDeletedMessages when a response arrives, or through
 * reportDeletedMessagesFailure when anything throws. DeletedMessagesLauncher starts it on the IO
 * dispatcher.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchDeletedMessages(
    token: String,
    pageNumber: Int?,
    pageSize: Int?,
    filterText: String?,
    isRead: Boolean?,
    isUrgent: Boolean?,
    tenantId: Int?,
    callback: (Boolean, List<Message>?) -> Unit
) {
    try {
        val res = RetrofitBuilder.apiService.getDeletedMessages(
            token = token,
            pageNumber = pageNumber,
            pageSize = pageSize,
            filterText = filterText,
            isRead = isRead,
            isUrgent = isUrgent,
            tenantId = tenantId
        )

        // return items back to the main thread
        withContext(Dispatchers.Main) {
            // An HTTP error status does not throw, so it still gets here, and
            // deliverDeletedMessages turns it into false.
            deliverDeletedMessages(res, callback)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            reportDeletedMessagesFailure(callback)
        }
    }
}
