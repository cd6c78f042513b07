package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.trip.ActiveTrip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class that executes the API call to get active trips.
 * @param tenantId The tenant ID of the tenant.
 * @param callback The callback to execute once the API call completes.
 */
internal class GetActiveTripsTokenHandler(
    private val tenantId: Int,
    private val callback: (Boolean, List<ActiveTrip>?) -> Unit
) : (String) -> Unit {
    /**
     * Invoked with the token; the callback is always called once, on the main thread.
     */
    override fun invoke(token: String) {
        // The scope is not tied to any lifecycle, so the call outlives its caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.getActiveTrips(token, tenantId)

                withContext(Dispatchers.Main) {
                    callback.notNull {
                        // On success the body may still be null.
                        if (response.isSuccessful) {
                            it(true, response.body())
                        } else {
                            it(false, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callback.notNull { it(false, null) }
                }
            }
        }
    }
}
