/*
 * Delivers a finished feedback-subjects response to the optional callback when invoked: true with
 * the body for a successful status, false with null otherwise. It switches no threads, so the
 * caller picks the thread.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.feedback.FeedbackSubject
import retrofit2.Response

private class FeedbackSubjectsSuccess(
    private val callback:((Boolean, List<FeedbackSubject>?)->Unit )?,
    private val response:Response<List<FeedbackSubject>>,
):(()->Unit) {
    override fun invoke() {
        callback.notNull {
            when(response.isSuccessful) {
                true -> it(true, response.body())
                else -> it(false, null)
            }
        }
    }
}
