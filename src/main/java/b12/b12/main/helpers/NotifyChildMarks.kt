package b12.b12.main.helpers

import b12.b12.models.marks.ChildMarks
import retrofit2.Response

/**
 * If the response is successful the callback is called with true and the response body,
 * otherwise it is called with false and no marks
 */
internal fun notifyChildMarks(callback: ((success: Boolean, childMarks: List<ChildMarks>?) -> Unit)?, res: Response<List<ChildMarks>>) {
    Extensions.notNull(callback) {
        // A successful response can still carry a null body, so callers get true with null marks.
        return@notNull if (res.isSuccessful) it(true, res.body()) else it(false, null)
    }
}
