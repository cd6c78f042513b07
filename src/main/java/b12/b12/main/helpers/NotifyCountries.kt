/*
 * Reports a countries response to the callback: true with the body on success, otherwise false
 * with null.
 */
package b12.b12.main.helpers

import b12.b12.models.country.Country
import retrofit2.Response

fun notifyCountries(
    response: Response<List<Country>>,
    callback: (Boolean, List<Country>?) -> Unit
) {
    if (response.isSuccessful)
        callback(true, response.body())
    else
        callback(false, null)
}
