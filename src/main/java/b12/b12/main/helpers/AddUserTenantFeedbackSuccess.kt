/*
 * Holds a response and, when invoked with a callback, calls it with true for a 2xx status, false
 * otherwise.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

internal class AddUserTenantFeedbackSuccess(
    private val res: Response<ResponseBody>
) : ((Boolean) -> Unit) -> Unit {

    override fun invoke(it: (Boolean) -> Unit): Unit {
        if (this.res.isSuccessful) {
            it(true)
        } else {
            it(false)
        }
    }
}
