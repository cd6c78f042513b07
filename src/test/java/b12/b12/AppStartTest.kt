package b12.b12

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper

import b12.b12.activities.NoInternetActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.login.CountryActivity
import b12.b12.main.helpers.LocalPreferences
import b12.stubs.server.StubServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Job 1: the app's start, as the launcher opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppStartTest {
    @get:Rule val server = ServerRule()

    /**
     * Opens the app through the launcher's own intent and returns whichever screen start ends on.
     */
    private fun open() = follow(launch(context().packageManager.getLaunchIntentForPackage(context().packageName)!!))

    @Test fun aFreshInstallOpensTheCountryScreenWithTheServersCountries() {
        val screen = open()
        assertTrue(screen is CountryActivity)
        assertTrue(texts(screen).contains("Jordan"))
    }

    @Test fun aStoredSessionIsRefreshedAndOpensHome() {
        signIn()
        val before = LocalPreferences.getRefreshToken(context())
        assertTrue(open() is HomeActivity)
        // The refresh token changes only if start actually ran a refresh.
        assertNotEquals(before, LocalPreferences.getRefreshToken(context()))
        assertTrue(LocalPreferences.getAccessTokenExpiry(context())!! > System.currentTimeMillis()) // an hour's token
    }

    @Test fun aMandatoryMinimumAboveThisVersionAsksForTheUpdate() {
        // The mandatory minimum is set above this build's version, so start has to ask for the
        // update.
        StubServer.setMinimumVersions(2347, 0)
        val screen = open()
        assertTrue(texts(screen).contains(screen.getString(R.string.mandatory_update)))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the click's store intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's package name.
        assertEquals("market://details?id=b12.b12", store.dataString)
    }

    @Test fun withoutANetworkTheNoInternetScreenRetriesOnceOnline() {
        val connectivity = shadowOf(context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network is how the shadow reports being offline.
        connectivity.setActiveNetworkInfo(null)
        val screen = open()
        assertTrue(screen is NoInternetActivity)
        screen.findViewById<android.view.View>(R.id.btn_retry).performClick()
        // Retrying while still offline has to land on the no-internet screen again.
        assertTrue(follow(screen) is NoInternetActivity)
        connectivity.setActiveNetworkInfo(online ?: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        screen.findViewById<android.view.View>(R.id.btn_retry).performClick()
        // Once online, the same retry moves on to the country screen.
        assertTrue(follow(screen) is CountryActivity)
    }
}
