/*
 * Sends the device info with the given token on an IO coroutine and neither waits for nor reports
 * the result.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.user.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateDeviceInfoHandler(private val request: DeviceInfo): (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The response is discarded, so an HTTP error status is ignored just like a thrown
                // exception.
                RetrofitBuilder.apiService.updateDeviceInfo(token, request)
            } catch (e: Throwable) {
                // Failures are ignored; the device info update is best effort
            }
        }
    }
}
