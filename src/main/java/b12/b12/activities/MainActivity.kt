/*
 * Acts as the launch screen that decides where the user goes. With a network connection it fetches
 * app configs, may force or offer a store update, then tries to renew the saved token; without a
 * connection it opens NoInternetActivity. A successful renewal saves the new tokens and expiry,
 * then routes by the launching intent's notification_type, message_id and tenant_id extras. A
 * failed renewal falls back to an unexpired stored access token, or else logs out, clears
 * preferences and opens CountryActivity.
 */
package b12.b12.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import b12.b12.R
import b12.b12.activities.busTrips.ActiveTripsActivity
import b12.b12.activities.comment.MessageCommentsActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.login.CountryActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.databinding.ActivityMainBinding
import b12.b12.main.Constants
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.user.AppConfig
import b12.b12.models.user.LogoutRequest

import com.google.gson.Gson
import com.onesignal.OneSignal

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Utils.isNetworkAvailable(this)) {
            getAppConfigs()
        } else {
            // MainActivity is not finished here; NoInternetActivity's retry later starts a new
            // MainActivity and clears this task with finishAffinity.
            startActivity(Intent(this, NoInternetActivity::class.java))
        }
    }

    private fun getAppConfigs() {
        // A failed call and a null config body both skip the update check and go straight to the
        // token renewal, so a config outage never blocks startup.
        Api.getAppConfigs { status, response ->
            if (status) {
                if(response != null) {
                    checkIfNeedsToUpdate(response)
                } else {
                    refreshAndContinueToApp()
                }
            } else {
                refreshAndContinueToApp()
            }
        }
    }

    // 2346 is the version code of this build
    private fun checkIfNeedsToUpdate(configs: AppConfig) {
        // The comparisons are strict and the mandatory check comes first. With mandatory 2400 and
        // optional 2350, only the mandatory dialog shows, and a minimum of exactly 2346 proceeds.
        // The mandatory dialog's only button opens the store, so this path never calls
        // refreshAndContinueToApp.
        if (configs.androidMandatoryMinVersion > 2346) {
            // MANDATORY UPDATE
            Utils.showDialog(this, getString(R.string.update), getString(R.string.mandatory_update),
                getString(R.string.ok), { _, _ ->
                    goToUpdate()
                }, null, null)
        } else if (configs.androidOptionalMinVersion > 2346) {
            // OPTIONAL UPDATE
            Utils.showDialog(this, getString(R.string.update), getString(R.string.there_is_an_update_message),
                getString(R.string.ok), { _, _ ->
                    goToUpdate()
                }, getString(R.string.cancel), { _, _ ->
                    refreshAndContinueToApp()
                })
        } else {
            // PROCEED
            refreshAndContinueToApp()
        }
    }

    private fun goToUpdate() {
        val appPackageName = packageName
        // Tries the store app's market scheme first. If no activity handles it,
        // ActivityNotFoundException falls back to the web store page.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            )
        }
    }

    private fun refreshAndContinueToApp() {
        val refreshToken = LocalPreferences.getRefreshToken(this)
        // Without a stored refresh token there is nothing to renew, so the user goes straight to
        // country selection.
        if (!refreshToken.isNullOrBlank()) {
            Api.refreshToken(refreshToken) { success, response ->
                if (success) {
                    response.notNull {
                        // Saving the AccessToken & RefreshToken
                        LocalPreferences.saveAccessToken(this, it.access_token)
                        LocalPreferences.saveRefreshToken(this, it.refresh_token)

                        // Saving Access Token Expiry time
                        it.expiresIn.notNull { expiresIn ->
                            val calendar = GregorianCalendar.getInstance()
                            calendar.time = Date()
                            // expiresIn is in seconds, so a lifetime under a day is kept too.
                            calendar.add(Calendar.SECOND, expiresIn.toInt())
                            // With expiresIn 3600, the saved value is the current time plus one
                            // hour in epoch milliseconds. The failure branch below compares that
                            // value with System.currentTimeMillis.
                            LocalPreferences.saveAccessTokenExpiry(this, calendar.timeInMillis)
                        }

                        // going to the next view
                        goToNextView()
                    }
                } else {
                    // if the access token has not expired yet, take the user on
                    val accessTokenExpiry = LocalPreferences.getAccessTokenExpiry(this)
                    // Zero is treated like a missing expiry, so either case logs the user out
                    // instead of letting them in.
                    if (accessTokenExpiry != null && accessTokenExpiry != 0L) {
                        if (System.currentTimeMillis() < accessTokenExpiry) {
                            goToNextView()
                        } else {
                            logoutFromServer()
                            // clearing everything and sending the user to the country selection
                            LocalPreferences.clearSharedPreferences(this)
                            startActivity(Intent(this, CountryActivity::class.java))
                        }
                    } else {
                        logoutFromServer()
                        // clearing everything and sending the user to the country selection
                        LocalPreferences.clearSharedPreferences(this)
                        startActivity(Intent(this, CountryActivity::class.java))
                    }
                }
                // Runs after every renewal outcome. It removes this activity and those below it in
                // the task, so Back from the next screen does not return to the launch screen.
                finishAffinity()
            }
        } else {
            startActivity(Intent(this, CountryActivity::class.java))
            finishAffinity()
        }
    }

    fun goToNextView() {
        // Missing extras default to 0, and type 0 matches no constant, so a normal launch opens
        // only HomeActivity.
        val messageId = intent.getLongExtra("message_id", 0)
        val tenantID = intent.getIntExtra( "tenant_id", 0)

        // to pass to the next activity
        when (intent.getIntExtra("notification_type", 0)) {
            MESSAGE_PREVIEW -> {
                // Home starts first without animation and the preview goes on top, so Back from
                // the preview lands on Home.
                startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                startActivity(Intent(this, MessagePreviewActivity::class.java).putExtra("message_id", messageId))
            }

            COMMENTS -> {
                // Home and the preview open only after the fetch returns, whether it succeeded or
                // not. The comments screen goes on top only when a message came back, and it is
                // passed as Gson JSON.
                Api.getMessageById(this, messageId) { status, message ->
                    startActivity(Intent(this, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                    startActivity(Intent(this, MessagePreviewActivity::class.java)
                        .putExtra("message_id", messageId)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                    if(status && message != null){
                        startActivity(Intent(this, MessageCommentsActivity::class.java)
                            .putExtra("message", Gson().toJson(message)))
                    }
                }
            }

            BUS_NEAR_BY, BUS_ARRIVED_HOME, BUS_ARRIVED_SCHOOL, BUS_TRIP_STARTED, BUS_LEFT_WITHOUT_STUDENT, STUDENT_ON_BOARDED, STUDENT_OFF_BOARDED -> {

                // The tenant from the extras becomes the selected tenant before the trips screen
                // opens; a missing extra saves 0.
                LocalPreferences.saveSelectedTenantId(this, tenantID)

                startActivity(Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                startActivity(Intent(this, ActiveTripsActivity::class.java))
            }
            else -> startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    private fun logoutFromServer() {
        // getDeviceState can be null, in which case the request carries a null OneSignal user id
        // alongside the ANDROID_ID and the system-initiated reason.
        val oneSignalStatus = OneSignal.getDeviceState()
        Api.logout(this, LogoutRequest(Constants.LOGOUT_SYSTEM_INITIATED, Settings.Secure.getString(this@MainActivity.contentResolver,
            Settings.Secure.ANDROID_ID), oneSignalStatus?.userId))
    }

    /**
     * Values of the notification_type extra matched in goToNextView. No constant is 2, so that
     * value falls to the default HomeActivity branch.
     */
    companion object {
        const val MESSAGE_PREVIEW = 1
        const val BUS_NEAR_BY = 3
        const val BUS_ARRIVED_HOME = 4
        const val BUS_ARRIVED_SCHOOL = 5
        const val BUS_TRIP_STARTED = 6
        const val COMMENTS = 7
        const val BUS_LEFT_WITHOUT_STUDENT = 8
        const val STUDENT_ON_BOARDED = 9
        const val STUDENT_OFF_BOARDED = 10
    }
}
