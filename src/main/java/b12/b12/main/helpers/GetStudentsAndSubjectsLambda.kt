/*
 * Fetches the students and subjects for the stored tenant user and origin tenant using a given
 * token, off the main thread, and passes the outcome to the optional callback on the main thread.
 * Each invoke starts its own IO coroutine.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.marks.StudentSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the students and subjects with the given token and reports the result on the main thread.
internal class GetStudentsAndSubjectsLambda(
    private val tenantUserId: Long,
    private val originTenantId: String,
    private val callback: ((Boolean, List<StudentSubject>?) -> Unit)?
) : (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getStudentsAndSubjects(
                    token, tenantUserId, originTenantId
                )
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // A 2xx response yields (true, body), and that body may itself be null.
                        // Any other status yields (false, null).
                        if (response.isSuccessful) { it(true, response.body()) }
                        else { it(false, null) }
                    }
                }
            } catch (t: Throwable) {
                // Network errors and other throwables end up here, including one thrown by the
                // callback above. They are reported as (false, null) on the main thread.
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
