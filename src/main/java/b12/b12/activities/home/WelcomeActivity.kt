/*
 * Shows a welcome screen that, as soon as it opens, starts a profile fetch and records the current
 * date as the login date, then sends the user onward when the next button is tapped. The tap reads
 * whatever profile LocalPreferences holds at that moment, so it sees the fetched profile only if
 * the request has already answered and stored it.
 */
package b12.b12.activities.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b12.b12.activities.profile.CreateEditProfileActivity
import b12.b12.databinding.ActivityWelcomeBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import com.google.gson.Gson
import java.util.Date

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener {
            val profileInfo = LocalPreferences.getProfileInfo(this)
            val mainProfile = profileInfo?.mainProfile

            // A stored main profile opens the profile editor with that profile as JSON; without
            // one the user goes straight to the home screen.
            if (mainProfile != null) {
                startActivity(
                    Intent(this, CreateEditProfileActivity::class.java)
                    .putExtra("profile", Gson().toJson(mainProfile))
                    .putExtra("remove_back", true))
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
            }

            // finishAffinity closes this activity and those below it in the task, so going back
            // from the next screen does not return here.
            finishAffinity()
        }

        getProfile()

        LocalPreferences.saveLoginDate(this, Date().dateToString())
    }

    private fun getProfile() {

        Api.getProfile(this) { status, response ->

            if(status) {

                response.notNull {

                    LocalPreferences.saveProfileInfo(this, it)

                }

            }
        }

    }

}
