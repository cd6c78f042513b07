/*
 * Fetches a student's educational materials for one subject from the API and reports the outcome
 * through an optional callback. The loader is itself a function of the authorization token.
 * Calling it launches the request on the IO dispatcher and returns at once. The result then
 * reaches the callback on the Main dispatcher as a success flag plus the response body.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.materials.EducationalMaterial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EducationalMaterialsLoader (
    private val originTenantId:String,
    private val studentId:Long,
    private val subjectId:Long,
    private val callback:((Boolean, List<EducationalMaterial>?)->Unit )?,
):((String)->Unit) {
    override fun invoke(token:String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response=RetrofitBuilder.apiService.getEducationalMaterials(
                    authorizationHeader = token,
                    originTenantId = originTenantId,
                    studentId = studentId,
                    subjectId = subjectId
                )
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // A non-success status yields (false, null). A successful response passes
                        // its body with true, and that body may itself be null.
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
