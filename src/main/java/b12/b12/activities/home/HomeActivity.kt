/*
 * Hosts the home screen: a four-page pager switched by the bottom navigation bar, and a side
 * drawer built from the user profile. onCreate wires the pager and navigation, then fetches the
 * profile, sends device details to the server and may ask for an in-app review. The drawer is
 * filled only once the profile fetch succeeds and the profile is stored in LocalPreferences; the
 * drawer, tenant navigation and review check all read that stored copy. Logout clears the stored
 * data and restarts at CountryActivity.
 */
package b12.b12.activities.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.activities.about.AboutB12Activity
import b12.b12.activities.login.CountryActivity
import b12.b12.activities.profile.CreateEditProfileActivity
import b12.b12.activities.reminder.RemindersActivity
import b12.b12.databinding.ActivityHomeBinding
import b12.b12.main.Constants
import b12.b12.main.OperatingSystemType
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.user.DeviceInfo
import b12.b12.models.user.LogoutRequest
import b12.b12.models.user.ProfileResponse
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Swiping is disabled, so pages change only through the navigation bar or the public load
        // methods below.
        binding.pagerContainer.isUserInputEnabled = false
        binding.pagerContainer.adapter = HomePagerAdapter(lifecycle, supportFragmentManager)

        val activity = this@HomeActivity
        // Page indexes match HomePagerAdapter: 0 home, 1 calendar, 2 tenants list, 3 tenant info.
        binding.bottomNavBar.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nav_home -> binding.pagerContainer.setCurrentItem(0, false)
                R.id.nav_calendar -> binding.pagerContainer.setCurrentItem(1, false)
                R.id.nav_tenants -> {
                    // Example: one subscription opens page 3 and stores its tenantId; a null list,
                    // an empty list or two or more subscriptions open page 2.
                    val tenants = LocalPreferences.getProfileInfo(activity)?.subscriptions

                    // A single subscription goes straight to its tenant info page
                    if (tenants.isNullOrEmpty().not() && tenants?.size!! <= 1) {
                        binding.pagerContainer.setCurrentItem(3, false)

                        LocalPreferences.saveSelectedTenantId(activity, tenants[0].tenantId)
                    } else binding.pagerContainer.setCurrentItem(2, false)
                }
            }
            // Returning true lets the navigation bar show the tapped item as selected.
            true
        }

        // requestReviewIfPossible reads the profile already stored rather than waiting for
        // getProfile's callback.
        getProfile()
        updateDeviceInfo()
        requestReviewIfPossible()
    }

    /**
     * Lets other code jump to page 3 without using the navigation bar.
     */
    fun loadTenantInfoFragment() {
        binding.pagerContainer.setCurrentItem(3, false)
    }

    fun loadTenantsFragment() {
        binding.pagerContainer.setCurrentItem(2, false)
    }

    fun openDrawer() {
        binding.drawerLayout.open()
    }

    /**
     * Fills the drawer header and adds one menu entry per sub-profile, then handles drawer item
     * taps.
     */
    private fun setupNavigationDrawer() {
        val activity = this@HomeActivity
        val profileInfo: ProfileResponse? = LocalPreferences.getProfileInfo(activity)

        val header = binding.navigationDrawer.getHeaderView(0)
        val txtName = header.findViewById<TextView>(R.id.txt_name)
        val ivProfile = header.findViewById<CircleImageView>(R.id.iv_profilePicture)

        txtName.text = "${profileInfo?.mainProfile?.firstName} ${profileInfo?.mainProfile?.familyName}"
        Picasso.get()
            .load(profileInfo?.mainProfile?.profilePictureUrl)
            .placeholder(R.drawable.ic_profile_placeholder)
            .into(ivProfile)

        if (profileInfo?.subProfiles.isNullOrEmpty().not()) {
            val profiles = binding.navigationDrawer.menu.addSubMenu(getString(R.string.profiles))
            profileInfo?.subProfiles?.forEach { profile ->
                val menuItem = profiles.add(profile.firstName)
                menuItem.setIcon(R.drawable.ic_profile_placeholder)
                // The sub-profile is serialised to JSON under the "profile" extra, the same key
                // the "my profile" entry uses for the main profile; the else branch below starts
                // this intent.
                menuItem.intent = Intent(activity, CreateEditProfileActivity::class.java)
                    .putExtra("profile", Gson().toJson(profile))
            }
        }

        binding.navigationDrawer.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawer(binding.navigationDrawer)

            when (item.itemId) {
                R.id.menu_about -> startActivity(Intent(activity, AboutB12Activity::class.java))

                // If no main profile is stored, the tap does nothing.
                R.id.menu_my_profile -> LocalPreferences.getProfileInfo(activity)?.mainProfile.notNull {
                    startActivity(Intent(activity, CreateEditProfileActivity::class.java).putExtra("profile", Gson().toJson(it)))
                }

                R.id.menu_reminders -> startActivity(Intent(activity, RemindersActivity::class.java))

                R.id.menu_logout -> Utils.showDialog(
                    activity,
                    getString(R.string.logout),
                    getString(R.string.are_you_sure),
                    getString(R.string.yes),
                    { _, _ ->
                        logoutFromServer()
                        // The server logout call is made before the local data is wiped.
                        LocalPreferences.clearSharedPreferences(activity)

                        startActivity(Intent(activity, CountryActivity::class.java))
                        // finishAffinity closes this task's activities, so Back cannot return to
                        // the home screen after logout.
                        finishAffinity()
                    },
                    getString(R.string.cancel),
                    null
                )

                else -> {
                    // Sub-profile entries carry their own intent
                    item.intent.notNull { startActivity(it) }
                }
            }
            return@setNavigationItemSelectedListener true
        }
    }

    private fun requestReviewIfPossible() {
        val activity = this@HomeActivity
        val profileInfo = LocalPreferences.getProfileInfo(activity)

        // Only users with at least one subscription and a stored login date are considered.
        if (profileInfo?.subscriptions.isNullOrEmpty().not()) {
            LocalPreferences.getLoginDate(activity).notNull {
                // Ask for a review only once enough time has passed since login
                val hoursDifference = Utils.getDifferenceBetweenDatesInLong(it, Date().dateToString())
                // The value from Utils.getDifferenceBetweenDatesInLong, between the login date and
                // now, must be at least 10.
                if (hoursDifference >= 10) {
                    val manager = ReviewManagerFactory.create(this@HomeActivity)
                    val request = manager.requestReviewFlow()
                    // If requesting the review flow fails, nothing is shown and the failure is
                    // ignored.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(this@HomeActivity, task.result)
                        }
                    }
                }
            }
        }
    }


    private fun getProfile() {
        val activity = this@HomeActivity
        Api.getProfile(activity) { success, response ->
            if (success) {
                // A successful call with a null response neither stores anything nor shows the
                // error dialog.
                response.notNull {
                    LocalPreferences.saveProfileInfo(activity, it)
                    setupNavigationDrawer()
                }
            } else {
                // The error dialog has only an OK button and no action.
                Utils.showDialog(
                    activity,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
    }

    private fun updateDeviceInfo() {
        val context: Context = this
        // Arguments are positional, so their order must match the DeviceInfo constructor. The OS
        // field joins the SDK level and the release name: for example, SDK 33 with release "13"
        // gives "33 (13)". The OneSignal IDs are null when there is no device state.
        val deviceInfo = DeviceInfo(
            "4.4.1",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
            Build.MANUFACTURER,
            Build.MODEL,
            OperatingSystemType.Android.value,
            "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})",
            Utils.isAccessibilityEnabled(context),
            Utils.isGpsEnabled(context),
            Utils.getIsPowerSavingModeEnabled(context),
            Utils.isNotificationsEnabled(context),
            Locale.getDefault().language,
            OneSignal.getDeviceState()?.userId,
            OneSignal.getDeviceState()?.pushToken,
            TimeZone.getDefault().id
        )

        // No callback is passed, so the result of the update is not checked here.
        Api.updateDeviceInfo(this@HomeActivity, deviceInfo)
    }

    private fun logoutFromServer() {
        // The request sends a user-initiated reason code, the device's ANDROID_ID and the
        // OneSignal user ID, which may be null.
        val request = LogoutRequest(
            Constants.LOGOUT_USER_INITIATED,
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ),
            OneSignal.getDeviceState()?.userId
        )
        Api.logout(this@HomeActivity, request)
    }
}
