package b12.b12

import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.user.PhoneNumberRequest
import b12.stubs.server.StubServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Api layer's paths against the stand-in server: sign-in, and the errors every screen rests on. */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest {
    @get:Rule val server = ServerRule()

    /**
     * Gives the result as an (ok, profile) pair so tests can compare both at once.
     */
    private fun profile() = await { done -> Api.getProfile(context()) { ok, p -> done(ok to p) } }

    @Test fun signInWithTheSmsCodeGivesTheSeededParent() {
        assertTrue(await { done -> Api.verifyPhoneNumber(PhoneNumberRequest(PARENT_PHONE), done) })
        val (ok, tokens) = await { done -> Api.verifyToken(PARENT_PHONE, StubServer.code(PARENT_PHONE)!!) { ok, t -> done(ok to t) } }
        assertTrue(ok)
        LocalPreferences.saveAccessToken(context(), tokens!!.access_token)
        val (loaded, profile) = profile()
        assertTrue(loaded)
        assertEquals("Huda", profile!!.mainProfile.firstName)
        assertEquals(listOf("Omar", "Lina"), profile.subProfiles.map { it.firstName })
    }

    @Test fun aWrongCodeIsRefused() {
        assertTrue(await { done -> Api.verifyPhoneNumber(PhoneNumberRequest(PARENT_PHONE), done) })
        // Adds one modulo 10000 and pads the result to four digits, so the code always differs
        // from the real one: "0420" gives "0421" and "9999" gives "0000".
        val wrong = "%04d".format((StubServer.code(PARENT_PHONE)!!.toInt() + 1) % 10_000)
        val (ok, tokens) = await { done -> Api.verifyToken(PARENT_PHONE, wrong) { ok, t -> done(ok to t) } }
        assertFalse(ok)
        assertEquals(null, tokens)
    }

    @Test fun anUnknownTokenGetsNoProfile() {
        LocalPreferences.saveAccessToken(context(), "not-a-token")
        // An unknown token is refused outright: false, with no profile.
        assertEquals(false to null, profile())
    }

    @Test fun aServerThatIsDownGivesFalseAndTheSamePortServesAgain() {
        signIn()
        // The address is read before stopping so the test can check that the restart reuses the
        // same port.
        val address = System.getProperty("b12.server")
        StubServer.stop()
        assertEquals(false to null, profile())
        assertEquals(address, StubServer.start())
        // A full sign-in works again on the restarted server.
        assertTrue(signIn().subProfiles.isNotEmpty())
    }
}
