/*
 * Calls the user-data deletion endpoint and, on the main dispatcher, passes the response to the
 * result helper or passes any thrown error to the fallback helper.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteUserDataAndReport(
    token: String,
    callback: (Boolean) -> Unit
) = try {
    val response = RetrofitBuilder.apiService.deleteUserData(token)
    withContext(Dispatchers.Main) {
        deliverDeleteUserDataResult(callback, response)
    }
} catch (t: Throwable) {
    withContext(Dispatchers.Main) {
        deliverDeleteUserDataFallback(callback)
    }
}
