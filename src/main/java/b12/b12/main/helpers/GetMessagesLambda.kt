/*
 * Captures a full set of message filters and a result callback, then acts as a function of the
 * token. Each invocation launches fetchMessages on the IO dispatcher with those stored filters.
 */
package b12.b12.main.helpers

import b12.b12.models.message.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GetMessagesLambda(
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val filterText: String?,
    private val startTime: String?,
    private val endTime: String?,
    private val recipientId: Long?,
    private val isRead: Boolean?,
    private val isUrgent: Boolean?,
    private val tenantId: Int?,
    private val isCalendar: Boolean?,
    private val isFavorite: Boolean?,
    private val categoryId: Int?,
    private val subjectId: Int?,
    private val callback: (Boolean, List<Message>?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // The scope is created per call and not kept, so nothing here holds a handle to cancel the
        // launched request.
        CoroutineScope(Dispatchers.IO).launch {
            fetchMessages(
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
                subjectId,
                callback,
            )
        }
    }

}
