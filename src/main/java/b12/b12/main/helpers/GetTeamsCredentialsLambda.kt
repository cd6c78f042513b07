/*
 * Fetches the Teams credentials for the stored origin tenant using a given token, on an IO
 * coroutine, and reports to the optional callback on the main thread. It follows the same flow as
 * the students-and-subjects loader, with one fewer request argument.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.user.TeamsCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the Teams credentials with the given token and reports the result on the main thread.
internal class GetTeamsCredentialsLambda(
    private val originTenantId: String,
    private val callback: ((Boolean, List<TeamsCredentials>?) -> Unit)?
) : (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getTeamsCredentials(
                    token, originTenantId
                )
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // A success passes its body, which may be null. An error status passes
                        // false with null.
                        if (response.isSuccessful) { it(true, response.body()) }
                        else { it(false, null) }
                    }
                }
            } catch (t: Throwable) {
                // Any throwable, even one raised by the callback, is reported as (false, null).
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
