/*
 * Runs a single message-list request with optional filters and hands the outcome to a callback on
 * the main dispatcher. The response goes to the success delivery and any thrown error to the
 * failure delivery.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchMessages(
    token: String,
    pageNumber: Int?,
    pageSize: Int?,
    filterText: String?,
    startTime: String?,
    endTime: String?,
    recipientId: Long?,
    isRead: Boolean?,
    isUrgent: Boolean?,
    tenantId: Int?,
    isCalendar: Boolean?,
    isFavorite: Boolean?,
    categoryId: Int?,
    subjectId: Int?,
    callback: (Boolean, List<Message>?) -> Unit
) {
    try {
        val response = RetrofitBuilder.apiService.getAllMessages(
            token,
            pageNumber,
            pageSize,
            filterText,
            startTime,
            endTime,
            recipientId,
            isRead,
            isUrgent,
            tenantId,
            isCalendar,
            isFavorite,
            categoryId,
            subjectId
        )
        // Delivery is wrapped in Dispatchers.Main, so the callback runs on the main thread
        // whatever dispatcher called this.
        withContext(Dispatchers.Main) {
            MessagesSuccessCallback(response, callback).deliver()
        }
    } catch (e: Throwable) {
        // Any throwable from the request or from the success delivery lands here and goes to the
        // failure delivery instead of propagating.
        withContext(Dispatchers.Main) {
            MessagesFailureCallback(callback).deliver()
        }
    }

}
