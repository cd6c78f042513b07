/*
 * Handles a tapped OneSignal notification: it parses the JSON string under "body" in the
 * notification's additional data, then the JSON string under "message" inside that body, and opens
 * MainActivity with the notification type, message id and tenant id as extras.
 */
package b12.b12.main.notification

import android.content.Context
import android.content.Intent
import b12.b12.activities.MainActivity
import b12.b12.main.helpers.Extensions.Companion.notNull
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject

class NotificationOpenedHandler(val context: Context) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        var body: JSONObject? = null
        var message: JSONObject? = null
        try {
            // A notification sent without data gives an empty body, whose parse throws the
            // JSONException caught below.
            body = JSONObject(result.notification.additionalData?.optString("body").orEmpty())
            // If only this parse fails, body stays set, so the activity still opens but carries
            // null message and tenant ids.
            message = JSONObject(body?.optString("message"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        var messageId: Long? = null
        var tenantId: Int? = null

        body.notNull {
            // optInt and optLong return 0 for a missing key, so an absent type or id arrives as 0
            // rather than null.
            val notificationType = it.optInt("notificationType")

            message.notNull {
                messageId = it.optLong("id")
                tenantId = it.optInt("tenantId")
            }

            // The handler may run with a non-Activity context, which requires
            // FLAG_ACTIVITY_NEW_TASK; the nullable Long and Int extras go in as Serializable
            // values.
            context.startActivity(Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("notification_type", notificationType)
                    .putExtra("message_id", messageId)
                    .putExtra("tenant_id", tenantId)
            )
        }
    }
}
