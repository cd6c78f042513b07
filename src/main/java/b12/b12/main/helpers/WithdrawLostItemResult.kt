/*
 * Maps a Retrofit response to the callback: true for an HTTP status in 200..299, otherwise false;
 * the body is never read.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

fun withdrawLostItemResult(callback: (success: Boolean) -> Unit, response: Response<ResponseBody>) {
    Extensions.notNull(callback) {
        if (response.isSuccessful) {
            it(true)
        } else {
            it(false)
        }
    }
}
