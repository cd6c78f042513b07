/*
 * Loads a student's graded assignments. The object is a function of an auth token: invoking it
 * starts a coroutine on the IO dispatcher that queries the API service, then returns to the main
 * dispatcher to report to the optional callback.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.assignments.Assignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GradedAssignmentsFetcher(private val originTenantId: String, private val studentId: Long, private val callback: ((Boolean, List<Assignment>?) -> Unit)?): (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getGradedAssignments(token, originTenantId, studentId)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        // A successful response can still carry a null body, which is passed on
                        // unchanged with the true flag.
                        if (response.isSuccessful) {
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (x: Throwable) {
                // Exceptions from the request are reported as false with null, the same as an HTTP
                // failure.
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { it(false, null) }
                }
            }
        }
    }

}
