/*
 * Fetches the family balance for one tenant, given an authorization token, and reports it through
 * an optional callback. Invoking the loader with the token starts the request on the IO dispatcher
 * and returns immediately. The outcome reaches the callback on the Main dispatcher as (true, body)
 * for a successful status and (false, null) otherwise.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.user.FamilyBalance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FamilyBalanceLoader(
    private val tenantId:Int,
    private val callback:((Boolean, FamilyBalance?)->Unit )?,
):((String)->Unit) {
    override fun invoke(token:String) {
        // Nothing here keeps the launched job, so the caller cannot cancel the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response=RetrofitBuilder.apiService.getUserFamilyBalance(
                    authorizationHeader = token,
                    tenantId = tenantId
                )
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        when(response.isSuccessful) {
                            true -> it(true, response.body())
                            else -> it(false, null)
                        }
                    }
                }
            } catch(e:Throwable) {
                // Any failure, including one thrown by the callback, is reported as (false, null)
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
