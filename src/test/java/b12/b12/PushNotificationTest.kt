package b12.b12

import android.app.Activity
import android.content.Intent

import b12.b12.activities.MainActivity
import b12.b12.activities.busTrips.ActiveTripsActivity
import b12.b12.activities.comment.MessageCommentsActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.message.Message

import com.google.gson.Gson

import com.onesignal.NotificationOpenedReceiver

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 2: a tapped notification, through OneSignal's own opened-notification path, routes the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class PushNotificationTest {
    @get:Rule val server = ServerRule()

    /** Taps a OneSignal notification whose data carries [body] (no data for null); returns the intent the app then starts. */
    private fun tap(body: String?): Intent? {
        // In the shape OneSignal's receiver parses: "custom" is a JSON string, not an object, with
        // the notification id under "i" and the app's data under "a".
        val custom = JSONObject().put("i", "1b7c3e8e-0000-4000-8000-000000000001")
        body?.let { custom.put("a", JSONObject().put("body", it)) }
        val payload = JSONObject()
            .put("alert", "A new message")
            .put("custom", custom.toString())
        // create() runs the receiver, which handles the open and starts the app.
        Robolectric.buildActivity(NotificationOpenedReceiver::class.java, Intent(context(), NotificationOpenedReceiver::class.java)
            .putExtra("onesignalData", payload.toString())
            .putExtra("androidNotificationId", 1)).create()
        // A condition already true just runs the pending work once.
        idleUntil { true }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started activity and keeps the first MainActivity; null means the app was
        // not opened.
        return generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
    }

    @Test fun aTappedMessageNotificationOpensThatMessage() {
        signIn()
        val intent = tap("""{"notificationType":1,"message":{"id":301,"tenantId":1}}""")!!
        assertEquals(1, intent.getIntExtra("notification_type", 0))
        assertEquals(301L, intent.getLongExtra("message_id", 0))
        // MainActivity forwards on to the screen the notification type picks.
        val screen: Activity = follow(launch(intent))
        assertTrue(screen is MessagePreviewActivity)
        assertEquals(301L, screen.intent.getLongExtra("message_id", 0))
    }

    @Test fun eachNotificationTypeOpensItsScreen() {
        signIn()
        fun open(body: String) = follow(launch(tap(body)!!))

        val comments = open("""{"notificationType":7,"message":{"id":301,"tenantId":1}}""")
        assertTrue(comments is MessageCommentsActivity)
        // The comments screen gets the whole message as JSON, not only its id.
        assertEquals(301L, Gson().fromJson(comments.intent.getStringExtra("message"), Message::class.java).id)

        assertTrue(open("""{"notificationType":4,"message":{"id":0,"tenantId":1}}""") is ActiveTripsActivity)
        // Opening this type also stores the payload's tenantId as the selected tenant.
        assertEquals(1, LocalPreferences.getSelectedTenantId(context()))

        assertTrue(open("""{"notificationType":2,"message":{"id":302,"tenantId":1}}""") is HomeActivity)
        // A body that is not JSON is caught: the app is not opened.
        assertNull(tap("not json"))
        assertNull(tap(null)) // nor is a notification sent without data
    }
}
