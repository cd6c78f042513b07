/*
 * Turns a Retrofit profile response into a success flag plus body for a callback, or reports
 * failure with a null body.
 */
package b12.b12.main.helpers

import b12.b12.models.user.ProfileResponse
import retrofit2.Response

internal fun deliverProfile(
    res: Response<ProfileResponse>,
    callback: (Boolean, ProfileResponse?) -> Unit
) {
    if (res.isSuccessful) {
        callback(true, res.body())
    } else {
        callback(false, null)
    }
}

internal fun deliverProfileFailure(callback: (Boolean, ProfileResponse?) -> Unit) {
    callback(false, null)
}
