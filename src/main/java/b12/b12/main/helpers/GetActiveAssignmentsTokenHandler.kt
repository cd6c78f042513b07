package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.assignments.Assignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class that executes the API call to get active assignments.
 * @param originTenantId The tenant ID of the origin tenant.
 * @param studentId The ID of the student.
 * @param callback The callback to execute once the API call completes.
 */
internal class GetActiveAssignmentsTokenHandler(
    private val originTenantId: String,
    private val studentId: Long,
    private val callback: (Boolean, List<Assignment>?) -> Unit
) : (String) -> Unit {
    /**
     * Runs once a token is available; the callback always fires exactly once, on the main thread,
     * with either success and the body or failure and null.
     */
    override fun invoke(token: String) {
        // A fresh scope per call means nothing cancels this request when the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getActiveAssignments(token, originTenantId, studentId)

                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // A successful status can still carry a null body, which is passed on as
                        // is.
                        if (response.isSuccessful) {
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
