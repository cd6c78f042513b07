/*
 * Fetches the country list through the shared Retrofit service, then moves to the main dispatcher
 * to pass the response to notifyCountries. Anything thrown, even inside notifyCountries, leads to
 * notifyCountriesFailure on the main dispatcher instead.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.country.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCountries(callback: (Boolean, List<Country>?) -> Unit) {
    try {
        val res = RetrofitBuilder.apiService.getCountries()

        // return items back to the main thread
        withContext(Dispatchers.Main) {
            notifyCountries(res, callback)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            notifyCountriesFailure(callback)
        }
    }
}
