/*
 * Reports a finished message status update to the optional callback: true when the HTTP status is
 * 2xx, false otherwise.
 */
package b12.b12.main.helpers

import b12.b12.main.helpers.Extensions.Companion.notNull
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateMessageStatusSuccess(private val callback: ((success: Boolean) -> Unit)?, private val res: Response<ResponseBody>) {

    fun invoke() {
        notNull(callback) {
            if (res.isSuccessful) it(true)
            else it(false)
        }
    }
}
