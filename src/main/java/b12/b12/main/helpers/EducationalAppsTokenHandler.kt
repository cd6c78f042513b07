/*
 * Fetches a student's educational app credentials after an auth token arrives, and reports the
 * result to the callback. The handler is itself a function of the token, so it can be handed to
 * whatever supplies tokens. The request runs on the IO dispatcher, and the callback always runs on
 * Main.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.credentials.EducationalAppCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EducationalAppsTokenHandler(
    private val originTenantId: String,
    private val studentId: Long,
    private val callback: (Boolean, List<EducationalAppCredential>?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Each call starts a new scope that no lifecycle owns, so the request keeps running even
        // if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getStudentEducationalApps(
                    token,
                    originTenantId,
                    studentId
                )

                // The callback is moved to Main so it can update UI; an HTTP error status gives
                // (false, null), not a body.
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        if (response.isSuccessful)
                            it(true, response.body())
                        else
                            it(false, null)
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error, such as a network failure, gives the same (false, null) as an
                // error status.
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
