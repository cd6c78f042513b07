/*
 * Loads the feedback subjects of one tenant user. The object is a function of an auth token:
 * invoking it starts a coroutine on the IO dispatcher that queries the API service, then switches
 * to the main dispatcher to give the optional callback a success flag and the response body.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.feedback.FeedbackSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackSubjectsFetcher(
    private val tenantUserId: Long,
    private val originTenantId: String,
    private val callback: ((Boolean, List<FeedbackSubject>?) -> Unit)?
): (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getUserFeedbackSubjects(token, tenantUserId, originTenantId)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        if (response.isSuccessful) {
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (x: Throwable) {
                // A thrown error ends the same way as a non-success response: false with null.
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) { it(false, null) }
                }
            }
        }
    }

}
