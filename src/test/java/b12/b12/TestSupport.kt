package b12.b12

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.user.PhoneNumberRequest
import b12.b12.models.user.ProfileResponse
import b12.stubs.server.StubServer

import com.jaredrummler.materialspinner.MaterialSpinner

import java.io.File
import java.util.TimeZone

import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs tests against the stand-in server (stubs/server). `@get:Rule val server = ServerRule()`
 * starts it once per JVM, which also points the app at it (b12.server, read when RetrofitBuilder is
 * first used: so every test that reaches Api needs the rule), and reloads its seed before each
 * test. [signIn] signs the seeded parent in through Api as the sign-in screens do and caches the
 * profile as WelcomeActivity does. [await] runs an Api call and idles the main looper until its
 * callback gives a value: `await { done -> Api.getProfile(c) { ok, p -> done(ok to p) } }`;
 * [idleUntil] idles it until a condition holds (for screens). Test-only server calls:
 * StubServer.code, setMinimumVersions, copyMessage, kept, stop and start (same port).
 */
class ServerRule : ExternalResource() {
    /**
     * Starting again does nothing within one JVM; only the seed is reloaded.
     */
    override fun before() {
        StubServer.start()
        StubServer.reset()
        prepareDevice()
    }
}

/**
 * What a device has before the app runs and Robolectric does not: the manifest's content providers
 * created (afresh for each test), and an ANDROID_ID.
 */
fun prepareDevice() {
    // Robolectric has no ANDROID_ID of its own, so one is set here.
    Settings.Secure.putString(context().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    // FileProvider keeps its paths in a static cache, which would point at an earlier test's files.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    // The manifest's providers are built by hand because Robolectric does not create them.
    val info = context().packageManager.getPackageInfo(context().packageName, PackageManager.GET_PROVIDERS)
    @Suppress("UNCHECKED_CAST")
    info.providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
}

/** The seeded parent's sign-in (stubs/server/seed.json). */
const val PARENT_PHONE = "962790000001"
const val PARENT_EMAIL = "huda.haddad@example.com"

fun context(): Context = RuntimeEnvironment.getApplication()

/**
 * The timeout runs on the wall clock because the server answers on other threads while the looper
 * idles.
 */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Throws IllegalStateException once timeoutMs has passed without done holding.
        check(System.currentTimeMillis() < end) { "not done within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Runs [block] with the device's time zone set to [id], then sets the earlier one back. */
fun inZone(id: String, block: () -> Unit) {
    val zone = TimeZone.getDefault()
    TimeZone.setDefault(TimeZone.getTimeZone(id))
    try {
        block()
    } finally {
        TimeZone.setDefault(zone)
    }
}

fun <T> await(call: (done: (T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    // Only the first value counts; later callbacks are ignored.
    call { results += it }
    idleUntil { results.isNotEmpty() }
    return results.first()
}

fun signIn(phone: String = PARENT_PHONE, context: Context = context()): ProfileResponse {
    // Asks the server to issue a code, which the stub hands back through StubServer.code.
    check(await { done -> Api.verifyPhoneNumber(PhoneNumberRequest(phone), done) })
    val (ok, tokens) = await { done -> Api.verifyToken(phone, StubServer.code(phone)!!) { ok, t -> done(ok to t) } }
    check(ok && tokens != null)
    LocalPreferences.saveAccessToken(context, tokens.access_token)
    LocalPreferences.saveRefreshToken(context, tokens.refresh_token)
    // expiresIn is in seconds: 3600 gives now plus 3,600,000 ms.
    LocalPreferences.saveAccessTokenExpiry(context, System.currentTimeMillis() + tokens.expiresIn * 1000)
    val (loaded, profile) = await { done -> Api.getProfile(context) { ok, p -> done(ok to p) } }
    check(loaded && profile != null)
    LocalPreferences.saveProfileInfo(context, profile)
    return profile
}

/**
 * Drives the screens as a person would: [launch] builds an activity from its intent and shows it,
 * [follow] idles the main looper (the stand-in server answers meanwhile) and shows each activity
 * the app starts, until for [quietMs] nothing new is started and the server takes no request; it
 * returns the topmost one.
 * [texts] lists what a screen (and the dialog over it, if any) shows; [savePng] draws it to a file.
 */
fun launch(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() takes the activity through create, start and resume.
    return Robolectric.buildActivity(type, intent).setup().visible().get()
}

fun launch(type: Class<out Activity>, extras: Intent.() -> Unit = {}): Activity =
    launch(Intent(context(), type).apply(extras))

fun follow(from: Activity, quietMs: Long = 1500, timeoutMs: Long = 20_000): Activity {
    var top = from
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // quietSince moves on each new start or server request; the loop ends after quietMs of quiet
    // or at timeoutMs, returning the top screen without failing.
    var quietSince = System.currentTimeMillis()
    val end = quietSince + timeoutMs
    while (System.currentTimeMillis() - quietSince < quietMs && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric hands out the most recently started first; they are shown in start order.
        val started = generateSequence { app.nextStartedActivity }.toList().asReversed()
        // Intents for other apps, such as a browser or a chooser, are drained here and dropped.
        started.filter { it.component?.packageName == context().packageName }.forEach { top = launch(it) }
        if (started.isNotEmpty() || StubServer.lastExchange > quietSince) quietSince = System.currentTimeMillis() else Thread.sleep(20)
    }
    return top
}

fun texts(activity: Activity): List<String> {
    val found = mutableListOf<String>()
    fun walk(view: View) {
        // Hidden views are skipped with all their children.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    // The texts of a showing dialog come after the screen's.
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
    return found
}

/** The view of row [i] of the list [list] on [a]. */
fun row(a: Activity, list: Int, i: Int): View = a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView

/** The activity the app started last, taken off Robolectric's record. */
fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Picks [text] from a material spinner as a person does: taps it open, then taps the item in its
 * list (which leaves out the shown item). Returns whether the list popped up over the screen.
 */
fun pick(spinner: MaterialSpinner, text: String): Boolean {
    val t = SystemClock.uptimeMillis()
    // (5, 5) lies inside the spinner, so the touch opens it.
    spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
    val shown = spinner.popupWindow.isShowing
    val list = spinner.listView
    // Throws when the text is absent, which includes the item the spinner already shows.
    val i = (0 until list.count).first { list.adapter.getItem(it).toString() == text }
    // The row's own view is passed, as a real tap would give it.
    list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    return shown
}

/** Presses a button of the dialog showing; the dialog hands the click to its listener through the main looper. */
fun press(which: Int) {
    // The dialog may be an AppCompat one or a framework one.
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(which).performClick()
        else -> (dialog as android.app.AlertDialog).getButton(which).performClick()
    }
    // The click reaches its listener only once the looper runs.
    shadowOf(Looper.getMainLooper()).idle()
}

fun savePng(activity: Activity, file: File) {
    val root = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView
    // createBitmap rejects a zero size, which a window has before layout.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
