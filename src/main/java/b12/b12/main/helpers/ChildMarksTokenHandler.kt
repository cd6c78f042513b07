/*
 * Fetches a student's marks for one subject and term once given a token: the call runs in an IO
 * coroutine, then switches to the main thread to hand the callback true with the body on success,
 * or false with null otherwise.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.marks.ChildMarks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChildMarksTokenHandler(
    private val tenantUserId: Long,
    private val originTenantId: String,
    private val studentId: Long,
    private val subjectId: Long,
    private val termId: Long,
    private val callback: (Boolean, List<ChildMarks>?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getChildMarks(
                    token, tenantUserId, originTenantId, studentId, subjectId, termId
                )
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        if (response.isSuccessful) it(true, response.body())
                        else it(false, null)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { it(false, null) }
                }
            }
        }
    }
}
