/*
 * Loads the list of weeks for originTenantId once invoked with a token, the class itself acting as
 * the function that consumes that token. The request runs on Dispatchers.IO, then switches to
 * Dispatchers.Main before handing the result to the callback.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.weeklyPlan.Week
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WeeksTokenHandler(
    private val originTenantId: String,
    private val callback: ((Boolean, List<Week>?) -> Unit)?
) : (String) -> Unit {
    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getWeeks(token, originTenantId)
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        if (response.isSuccessful) {
                            // A successful response can still carry a null body, which is passed
                            // on unchanged alongside true.
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Extensions.notNull(callback) {
                        it(false, null)
                    }
                }
            }
        }
    }
}
