/*
 * Reports a failed feedback-subjects fetch by calling the optional callback with (false, null), on
 * whatever thread invokes it.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.feedback.FeedbackSubject

private class FeedbackSubjectsFailure(
    private val callback:((Boolean, List<FeedbackSubject>?)->Unit )?,
):(()->Unit) {
    override fun invoke() {
        callback.notNull { it(false, null) }
    }
}
