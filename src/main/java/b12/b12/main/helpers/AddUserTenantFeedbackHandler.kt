/*
 * Posts the stored feedback request to the API with the token given at invocation. It then reports
 * the outcome to the callback on the main dispatcher as true or false.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.feedback.FeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddUserTenantFeedbackHandler(
    private val request: FeedbackRequest,
    private val callback: (Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Each call starts its own IO scope with no owner, so invoke returns at once and nothing
        // cancels the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res =
                    RetrofitBuilder.apiService.addUserTenantFeedback(
                        token,
                        request
                    )
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // Only a successful HTTP status gives true.
                        if (res.isSuccessful) {
                            it.invoke(true)
                        } else {
                            it.invoke(false)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error, such as a network failure, becomes false instead of
                // propagating.
                withContext(Dispatchers.Main) {
                    callback.notNull { it.invoke(false) }
                }
            }
        }
    }
}
