/*
 * Fetches the message filter categories for a token and passes the body to a callback on the main
 * dispatcher. The callback gets null on an HTTP error or a thrown exception.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.message.MessageFilterCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchMessagesCategories(
    token: String,
    callback: (List<MessageFilterCategory>?) -> Unit
) {
    try {
        val response = RetrofitBuilder.apiService.getUserMessagesCategories(token)
        withContext(Dispatchers.Main) {
            // Null therefore signals failure, though a successful response may still carry a null
            // body.
            if (response.isSuccessful) {
                callback(response.body())
            } else {
                callback(null)
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main){
            callback(null)
        }
    }
}
