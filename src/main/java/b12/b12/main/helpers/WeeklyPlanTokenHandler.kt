/*
 * Fetches a student's weekly plan for one week after an auth token arrives. The handler is itself
 * a function of the token, so it can be handed to whatever supplies tokens. The request runs on
 * the IO dispatcher, and the result goes to the callback on Main.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.weeklyPlan.WeeklyPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeeklyPlanTokenHandler(
    private val originTenantId: String,
    private val weekId: Long,
    private val studentId: Long,
    private val callback: (Boolean, WeeklyPlan?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        // This scope is created per call and is never cancelled from here, so the request outlives
        // any screen that started it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getStudentWeeklyPlan(
                    token,
                    originTenantId,
                    weekId,
                    studentId
                )

                // The response is read on Main; a status outside the success range gives (false,
                // null).
                withContext(Dispatchers.Main) {
                    callback.notNull {
                        if (response.isSuccessful)
                            it(true, response.body())
                        else
                            it(false, null)
                    }
                }
            } catch (e: Throwable) {
                // Exceptions, including failures while parsing the response, are reported as
                // (false, null) on Main.
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
