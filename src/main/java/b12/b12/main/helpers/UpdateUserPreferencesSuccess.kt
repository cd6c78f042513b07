/*
 * Reports to an optional callback whether the stored Retrofit response had a successful HTTP
 * status: true for codes 200 to 299, false otherwise.
 */
package b12.b12.main.helpers

import okhttp3.ResponseBody
import retrofit2.Response

class UpdateUserPreferencesSuccess(private val callback: ((Boolean) -> Unit)?, private val response: Response<ResponseBody>) {

    fun invokeSuspend() {
        Extensions.notNull(callback, { handler ->
            when (response.isSuccessful) {
                true -> handler(true)
                false -> handler(false)
            }
        })
    }

}
