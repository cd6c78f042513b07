/*
 * Receives Huawei push events and hands each new push token and each incoming message to
 * OneSignal's HMS bridge, with this service as context.
 */
package b12.b12.main.notification

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.onesignal.OneSignalHmsEventBridge

class CustomHmsMessageService : HmsMessageService() {
    override fun onNewToken(token: String) {
        OneSignalHmsEventBridge.onNewToken(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        OneSignalHmsEventBridge.onMessageReceived(this, message)
    }
}
