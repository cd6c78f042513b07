/*
 * Wraps an assignment list response as a function that passes its callback true and the body on a
 * 2xx status, or false and null otherwise.
 */
package b12.b12.main.helpers

import b12.b12.models.assignments.Assignment
import retrofit2.Response

fun activeAssignmentsReply(
    res: Response<List<Assignment>>
) = { it: (Boolean, List<Assignment>?) -> Unit ->
    if (res.isSuccessful) {
        it(true, res.body())
    } else {
        it(false, null)
    }
}
