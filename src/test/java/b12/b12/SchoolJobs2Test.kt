package b12.b12

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import b12.b12.activities.about.AboutTenantActivity
import b12.b12.activities.busTrips.ActiveTripsActivity
import b12.b12.activities.busTrips.MapActivity
import b12.b12.activities.childRequest.ChildRequestActivity
import b12.b12.activities.familyBalance.FamilyBalanceActivity
import b12.b12.activities.feedback.TenantFeedbackActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.login.CountryActivity
import b12.b12.activities.lostAndFound.LostAndFoundActivity
import b12.b12.activities.lostAndFound.RequestItemActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.childPickupRequest.ChildGate
import b12.b12.models.childPickupRequest.ChildPickupRequest
import b12.b12.models.feedback.FeedbackRequest
import b12.b12.models.lostAndFound.Configuration
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import b12.b12.models.user.Profile
import b12.stubs.server.StubServer
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs of the school's page, part 2: bus trips, feedback, family balance, child requests, lost and found, about. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SchoolJobs2Test {
    @get:Rule val server = ServerRule()

    /** Signed in, Al-Noor School chosen on the tenants page, its option opened (options carry their Intent, no extras). */
    private fun open(type: Class<out Activity>): Activity {
        // The tenant is saved before launching so it is already in place when the screen starts.
        signIn()
        LocalPreferences.saveSelectedTenantId(context(), 1)
        return follow(launch(type))
    }

    /** Idles the main looper while its clock moves on (Picasso hands its pictures over after a delay on that clock). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * Clicks that start loads or delayed work need the main looper's clock moved before checking.
     */
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    /**
     * Idles first so the list is laid out and bound; an unbound position gives null and the `!!`
     * fails.
     */
    private fun row(a: Activity, list: Int, i: Int): View { idle(); return a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * Fails with a cast error if the latest dialog is not an AlertDialog.
     */
    private fun press(button: Int) { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick(); idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Picks by the item's text through the shared pick.
     */
    private fun pick(spinner: MaterialSpinner, index: Int) { pick(spinner, spinner.getItems<Any>()[index].toString()) }

    @Test fun busTripsListEachChildAndTheMapAsksTheBusPositionEvery30Seconds() {
        val trips = open(ActiveTripsActivity::class.java)
        assertTrue(texts(trips).containsAll(listOf("Omar", "The bus arrived home", "Lina", "The student got on the bus")))
        // the map button shows only with Play services, which this host lacks: pressed as its row joins it
        row(trips, R.id.rv_trips, 0).findViewById<View>(R.id.btn_checkMap).performClick()
        // The map is built from the intent the button started, since it cannot open through the
        // normal launch here.
        val map = Robolectric.buildActivity(MapActivity::class.java, started()).setup().visible()
        assertTrue(texts(map.get()).containsAll(listOf("Omar", "The bus arrived home")))
        // 32 s of real time covers the 30 s repeat with a margin; 40 s is the wait's limit.
        val end = System.currentTimeMillis() + 32_000
        idleUntil(40_000) { System.currentTimeMillis() > end }
        // Destroying the map stops its polling, so the server's point counter moves no further.
        map.destroy()
        // asked on opening and 30 s later, then no more: the server's next point is the route's third
        val next = await { done -> Api.getBusLastLocation(7701) { _, point -> done(point) } }
        assertEquals(31.9681, next!!.latitude, 1e-9)
    }

    @Test fun feedbackWithPhotoFileAndVoiceNoteReachesTheServer() {
        val a = open(TenantFeedbackActivity::class.java) as TenantFeedbackActivity
        assertTrue(texts(a).containsAll(listOf("Omar", "Lina", "General")))
        click(a, R.id.btn_submit)
        // Submitting with nothing filled in only shows the toast; nothing is sent.
        assertEquals(a.getString(R.string.feedback_empty), toast())
        pick(a.findViewById(R.id.sp_type), 1)
        row(a, R.id.rv_profiles, 1).performClick()
        follow(a)
        val subject = a.findViewById<MaterialSpinner>(R.id.sp_subject)
        assertTrue(subject.isShown)
        // The subject list appears only once a type and a child are chosen.
        assertEquals("[Arabic, English]", subject.getItems<Any>().toString())
        pick(subject, 1)

        click(a, R.id.btnGallery)
        val chooser = shadowOf(a).nextStartedActivityForResult.intent
        // The camera is the chooser's first initial intent; the test writes the photo under the
        // output URI's file name in cacheDir, as the camera would, so the result Intent can stay
        // empty.
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        File(a.cacheDir, camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, Intent())
        idleUntil { a.attachments.size == 1 }
        click(a, R.id.btnFile)
        val notes = File(a.cacheDir, "notes.txt").apply { writeText("my notes") }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(a, "b12.b12.provider", notes)))
        idleUntil { a.attachments.size == 2 }
        click(a, R.id.btnRecord)
        val sheet = a.supportFragmentManager.findFragmentByTag("VOICE") as DialogFragment
        // Called directly, as the recording sheet does when the button is released.
        a.onAudioReady(File(a.cacheDir, "record_1.m4a").apply { writeBytes(ByteArray(64)) }.path)
        sheet.dismiss()
        idleUntil { a.attachments.size == 3 }
        assertTrue(texts(a).containsAll(listOf("notes.txt", "record_1.m4a")))

        // tap to remove: the photo, then the row now second (the voice note)
        row(a, R.id.rv_attachments, 0).performClick()
        press(BUTTON_POSITIVE)
        row(a, R.id.rv_attachments, 1).performClick()
        press(BUTTON_POSITIVE)
        a.findViewById<EditText>(R.id.et_body).setText("Please check the homework")
        click(a, R.id.btn_submit)
        idleUntil { a.isFinishing }
        val sent = StubServer.kept<FeedbackRequest>().single()
        // 3 attachments less the photo and the voice note leave only notes.txt.
        assertEquals(listOf(2, 5003L, 24, "Please check the homework", listOf("notes.txt")),
            listOf(sent.categoryTypeId, sent.feedbackOnBehalfTenantUserId, sent.subjectId, sent.feedback, sent.attachments!!.map { it.fileName }))
    }

    @Test fun familyBalanceShowsTheBalanceAndTheFamilyId() {
        val a = open(FamilyBalanceActivity::class.java)
        assertTrue(texts(a).containsAll(listOf("250", "Family id: 88001", a.getString(R.string.label_mozon))))
    }

    @Test fun pickupIsSentNearTheChosenGateAndLateWithoutLocation() {
        val a = open(ChildRequestActivity::class.java)
        // Permission and GPS are set up front so the pickup goes down the location path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        val gps = shadowOf(a.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(GPS_PROVIDER, true) }
        row(a, R.id.rv_profiles, 1).performClick()
        // This child cannot be requested; the toast is the only outcome.
        assertEquals(a.getString(R.string.cannot_request_child), toast())
        row(a, R.id.rv_profiles, 0).performClick()
        val gate = row(a, R.id.rv_profiles, 0).findViewById<MaterialSpinner>(R.id.sp_gate)
        assertEquals("[Main gate, North gate]", gate.getItems<Any>().toString())
        pick(gate, 1)
        repeat(2) { row(a, R.id.rv_profiles, 0).performClick() } // off and on again: the row is bound anew
        fun pickupAt(latitude: Double, longitude: Double) {
            click(a, R.id.btn_pickup)
            // The fix is delivered after the click, once the screen is waiting for a location.
            gps.simulateLocation(Location(GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() })
            idle()
        }
        pickupAt(31.9632, 35.9106)
        // Outside the chosen gate's range: a toast, and nothing kept by the server.
        assertEquals(a.getString(R.string.child_not_in_gate_range, "Omar Haddad"), toast())
        assertTrue(StubServer.kept<ChildPickupRequest>().isEmpty())
        pickupAt(31.9751, 35.8926)
        idleUntil { a.isFinishing }

        val late = follow(launch(ChildRequestActivity::class.java))
        row(late, R.id.rv_profiles, 0).performClick()
        click(late, R.id.btn_late)
        idleUntil { late.isFinishing }
        // Both requests are kept, in order: the pickup first, then the late one.
        assertEquals(listOf(ChildPickupRequest(listOf(ChildGate(5002, 2)), 5001, "noor-school", 0),
            ChildPickupRequest(listOf(ChildGate(5002, 1)), 5001, "noor-school", 1)), StubServer.kept<ChildPickupRequest>())
    }

    @Test fun pickupNeedsAChildThenTheLocationPermissionThenGps() {
        val a = open(ChildRequestActivity::class.java)
        click(a, R.id.btn_pickup)
        assertEquals(a.getString(R.string.select_children), toast())
        row(a, R.id.rv_profiles, 0).performClick()
        click(a, R.id.btn_pickup)
        // Only fine location is asked for.
        assertEquals(listOf(ACCESS_FINE_LOCATION), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(a.getSystemService(LocationManager::class.java)).setProviderEnabled(GPS_PROVIDER, false)
        click(a, R.id.btn_pickup)
        assertTrue(texts(a).contains(a.getString(R.string.location_services_off)))
        press(BUTTON_POSITIVE)
        // Confirming the dialog opens the location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().action)
        assertTrue(StubServer.kept<ChildPickupRequest>().isEmpty())
    }

    @Test fun requestingAndWithdrawingALostItemChangeWhatTheServerLists() {
        val a = open(LostAndFoundActivity::class.java)
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        fun tab(i: Int): List<String> {
            tabs.getTabAt(i)!!.select()
            follow(a)
            return texts(a).drop(3)
        }
        fun titles() = (0 until a.findViewById<RecyclerView>(R.id.rv_items).adapter!!.itemCount).map { row(a, R.id.rv_items, it).findViewById<TextView>(R.id.txt_title).text.toString() }
        assertEquals(listOf("Red jacket", "Pencil case"), titles())
        row(a, R.id.rv_items, 0).findViewById<View>(R.id.btn_request).performClick()
        // The form was started by the click; it is launched from that same intent.
        val form = launch(started()) as AppCompatActivity
        pick(form.findViewById(R.id.sp_subProfile), 1)
        click(form, R.id.btn_request)
        // Without a date the request is refused with a toast.
        assertEquals(form.getString(R.string.select_date), toast())
        click(form, R.id.et_date)
        // The date picker, then the time picker it opens; each time the last fragment is the
        // picker just shown.
        for (ok in listOf(com.google.android.material.R.id.confirm_button, com.google.android.material.R.id.material_timepicker_ok_button)) {
            (form.supportFragmentManager.fragments.last() as DialogFragment).requireDialog().findViewById<View>(ok).performClick()
            idle()
        }
        click(form, R.id.btn_request)
        idleUntil { form.isFinishing }

        // Tab 1 lists requests: the new one pending with Withdraw, next to a completed one with
        // Message.
        assertEquals(listOf("Red jacket", "Size 8, left in the gym.", "Pending", "Withdraw", "Blue water bottle", "Found in the playground.", "Complete", "Message"), tab(1))
        row(a, R.id.rv_items, 1).findViewById<View>(R.id.btn_message).performClick()
        assertEquals(MessagePreviewActivity::class.java.name to 312L, started().let { it.component!!.className to it.getLongExtra("message_id", 0) })
        // While requested, the item leaves the lost list.
        assertEquals(listOf("Pencil case"), tab(0).take(1))
        tab(1)
        // On a pending row this button withdraws the request.
        row(a, R.id.rv_items, 0).findViewById<View>(R.id.btn_request).performClick()
        follow(a)
        assertEquals(listOf("Red jacket", "Size 8, left in the gym.", "Canceled", "Request item"), texts(a).drop(3).take(4))
        // Once canceled, the same button opens a new request form.
        row(a, R.id.rv_items, 0).findViewById<View>(R.id.btn_request).performClick()
        assertEquals(RequestItemActivity::class.java.name, started().component!!.className)
        tab(0)
        // A withdrawn item is back in the lost list.
        assertEquals(listOf("Red jacket", "Pencil case"), titles())
    }

    @Test fun aLostItemRequestWithoutAChildOrADeliveryOptionSaysWhichIsMissing() {
        val children = signIn().subProfiles
        fun form(profiles: List<Profile>) = launch(RequestItemActivity::class.java) {
            // No delivery options in either form, so the second form can only fail on that.
            putExtra("lost_and_found_configs", LostAndFoundConfigs(Configuration(listOf()), profiles)) }
        val none = form(listOf())
        click(none, R.id.btn_request)
        assertEquals(none.getString(R.string.select_child), toast())
        val noOption = form(children)
        click(noOption, R.id.btn_request)
        assertEquals(noOption.getString(R.string.select_delivery_option), toast())
    }

    @Test fun aboutTheSchoolShowsItsCoverAndItsPage() {
        val a = open(AboutTenantActivity::class.java)
        // Idles inside the wait so Picasso's delayed handover can run.
        idleUntil { idle(); a.findViewById<ImageView>(R.id.iv_coverImage).drawable != null }
        // The page is wrapped in a body with dir="auto".
        assertEquals("<body dir=\"auto\"><h2>Al-Noor School</h2><p>A primary school in Amman since 1998, with 600 pupils from grade 1 to grade 6.</p>" +
            "<p>Phone: +962 6 000 0000</p></body>", shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    @Test fun aboutTheAppDeletesMyDataOnTheServerAndReturnsToTheCountryScreen() {
        signIn()
        val home = follow(launch(HomeActivity::class.java))
        home.findViewById<NavigationView>(R.id.navigation_drawer).menu.performIdentifierAction(R.id.menu_about, 0)
        val about = follow(home)
        assertTrue(texts(about).contains("4.4.1"))
        click(about, R.id.txt_contactUs)
        // The contact link goes through a chooser whose wrapped intent is the mail intent.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@app.example", mail.action to mail.dataString)
        click(about, R.id.txt_website)
        assertEquals(Intent.ACTION_VIEW to "https://www.app.example", started().let { it.action to it.dataString })

        // Kept to restore after deletion signs out, to show the server no longer knows this user.
        val token = LocalPreferences.getAccessToken(context())!!
        click(about, R.id.btn_deleteUser)
        press(BUTTON_POSITIVE)
        // Deleting returns to the country screen and finishes the about screen.
        assertTrue(follow(about) is CountryActivity && about.isFinishing)
        LocalPreferences.saveAccessToken(context(), token)
        // With the old token restored, the profile call fails.
        assertEquals(false, await { done -> Api.getProfile(context()) { ok, _ -> done(ok) } })
    }
}
