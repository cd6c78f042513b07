/*
 * Reports a failed countries request to the callback as false with no list.
 */
package b12.b12.main.helpers

import b12.b12.models.country.Country

fun notifyCountriesFailure(
    callback: (Boolean, List<Country>?) -> Unit
) {
    callback(false, null)
}
