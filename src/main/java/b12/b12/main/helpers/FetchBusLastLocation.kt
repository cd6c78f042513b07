package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.trip.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the last known bus location of a trip instance and reports it to the callback on the main thread
 */
internal suspend fun fetchBusLastLocation(tripInstanceId: Long, callback: (success: Boolean, geoPoint: GeoPoint?) -> Unit) {
    try {
        val res = RetrofitBuilder.trackingApiService.getBusLastLocation(tripInstanceId)
        withContext(Dispatchers.Main) {
            // Error statuses do not throw, so they are separated here. A successful response may
            // still deliver a null location.
            if (res.isSuccessful) {
                callback.onSuccess(res.body())

            } else {
                callback.onError()
            }

        }
    } catch (_: Throwable) {
        // Exceptions thrown by the request are reported as a failure on the main thread, so
        // callers see one result either way.
        withContext(Dispatchers.Main) {
            callback.onError()
        }
    }
}

private fun ((Boolean, GeoPoint?) -> Unit).onError() {
    this(false, null)
}

private fun ((Boolean, GeoPoint?) -> Unit).onSuccess(result: GeoPoint?) {
    this(true, result)
}
