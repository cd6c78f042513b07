package b12.b12

import android.content.Context
import android.os.Looper

import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.user.PhoneNumberRequest
import b12.b12.models.user.ProfileResponse
import b12.stubs.server.StubServer

import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs tests against the stand-in server (stubs/server). `@get:Rule val server = ServerRule()`
 * starts it once per JVM, which also points the app at it (b12.server, read when RetrofitBuilder is
 * first used: so every test that reaches Api needs the rule), and reloads its seed before each
 * test. [signIn] signs the seeded parent in through Api as the sign-in screens do and caches the
 * profile as WelcomeActivity does. [await] runs an Api call and idles the main looper until its
 * callback gives a value: `await { done -> Api.getProfile(c) { ok, p -> done(ok to p) } }`;
 * [idleUntil] idles it until a condition holds (for screens). Test-only server calls:
 * StubServer.code, setMinimumVersions, kept, stop and start (same port).
 */
class ServerRule : ExternalResource() {
    override fun before() {
        StubServer.start()
        StubServer.reset()
    }
}

/** The seeded parent's sign-in (stubs/server/seed.json). */
const val PARENT_PHONE = "962790000001"
const val PARENT_EMAIL = "huda.haddad@example.com"

fun context(): Context = RuntimeEnvironment.getApplication()

fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "not done within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

fun <T> await(call: (done: (T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    call { results += it }
    idleUntil { results.isNotEmpty() }
    return results.first()
}

fun signIn(phone: String = PARENT_PHONE, context: Context = context()): ProfileResponse {
    check(await { done -> Api.verifyPhoneNumber(PhoneNumberRequest(phone), done) })
    val (ok, tokens) = await { done -> Api.verifyToken(phone, StubServer.code(phone)!!) { ok, t -> done(ok to t) } }
    check(ok && tokens != null)
    LocalPreferences.saveAccessToken(context, tokens.access_token)
    LocalPreferences.saveRefreshToken(context, tokens.refresh_token)
    LocalPreferences.saveAccessTokenExpiry(context, System.currentTimeMillis() + tokens.expiresIn * 1000)
    val (loaded, profile) = await { done -> Api.getProfile(context) { ok, p -> done(ok to p) } }
    check(loaded && profile != null)
    LocalPreferences.saveProfileInfo(context, profile)
    return profile
}
