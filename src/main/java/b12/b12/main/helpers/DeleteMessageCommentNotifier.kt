/*
 * Synchronously passes true to the given callback for a successful held response, otherwise false.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

class DeleteMessageCommentNotifier(private val res: Response<ResponseBody>) :
    ((Boolean) -> Unit) -> Unit {
    override fun invoke(callback: (Boolean) -> Unit) {
        if (res.isSuccessful) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
