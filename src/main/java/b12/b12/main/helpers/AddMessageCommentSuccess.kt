/*
 * Maps the response to the callback: true for a 2xx status, false for anything else, such as 404.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

internal class AddMessageCommentSuccess(
    private val res: Response<ResponseBody>
) : ((Boolean) -> Unit) -> Unit {

    override fun invoke(callback: (Boolean) -> Unit) {
        if (this.res.isSuccessful) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
