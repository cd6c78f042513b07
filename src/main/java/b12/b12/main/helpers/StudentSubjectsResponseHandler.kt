/*
 * Holds an already received subjects response, then passes it to the given callback: (true, body)
 * on success, otherwise (false, null).
 */
package b12.b12.main.helpers

import b12.b12.models.marks.StudentSubject
import retrofit2.Response

class StudentSubjectsResponseHandler(
    private val response: Response<List<StudentSubject>>
) : ((Boolean, List<StudentSubject>?) -> Unit) -> Unit {
    override fun invoke(callback: (Boolean, List<StudentSubject>?) -> Unit) {
        if (response.isSuccessful) callback(true, response.body())
        else callback(false, null)
    }
}
