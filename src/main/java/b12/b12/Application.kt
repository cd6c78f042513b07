/*
 * Initializes OneSignal when the app process starts, setting the app id and registering the
 * handler that runs when a user opens a notification.
 */
package b12.b12

import b12.b12.main.notification.NotificationOpenedHandler

import com.onesignal.OneSignal

const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(this))
    }
}
