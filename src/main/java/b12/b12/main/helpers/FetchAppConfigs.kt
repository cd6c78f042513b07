/*
 * Requests the mobile app configuration and reports the outcome to a callback on the main
 * dispatcher: true with the response body on success, or false with null on an unsuccessful
 * response or a thrown error.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches app configs from the server and reports the result to the callback on the main thread
 */
internal suspend fun fetchAppConfigs(callback: (success: Boolean, appConfig: AppConfig?) -> Unit) {
    try {
        val res = RetrofitBuilder.apiService.getMobileAppConfiguration()
        withContext(Dispatchers.Main) {
            if (res.isSuccessful) {
                // A successful response can still carry a null body, which is passed on with true.
                callback.onSuccess(res.body())

            } else {
                callback.onError()
            }

        }
    } catch (_: Throwable) {
        withContext(Dispatchers.Main) {
            callback.onError()
        }
    }
}

private fun ((Boolean, AppConfig?) -> Unit).onError() {
    this(false, null)
}

private fun ((Boolean, AppConfig?) -> Unit).onSuccess(res: AppConfig?) {
    this(true, res)
}
