/*
 * Shows the app's about screen with a version label, email and website links, and a button that
 * deletes the user's data after a confirmation dialog. The email link opens a chooser, and an
 * ActivityNotFoundException shows a toast instead. Confirming the dialog runs deleteUserData,
 * which shows a loading overlay while Api.deleteUserData runs. On success it clears the stored
 * preferences and restarts at CountryActivity. On failure it shows an error dialog.
 */
package b12.b12.activities.about

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.activities.login.CountryActivity
import b12.b12.databinding.ActivityAboutB12Binding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils

class AboutB12Activity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutB12Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutB12Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.txtAppVersion.text = "4.4.1"

        binding.txtContactUs.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI matches only apps that send email, and the
                // chooser lets the user pick among them.
                val intent = Intent.createChooser(Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:support@app.example")
                }, getString(R.string.send_mail))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.no_email_clients_installed), Toast.LENGTH_SHORT).show()
            }
        }

        binding.txtWebsite.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example"))
            startActivity(browserIntent)
        }

        binding.btnDeleteUser.setOnClickListener {
            // deleteUserData is wired only to the positive button, so pressing cancel never calls
            // the API.
            Utils.showDialog(this, getString(R.string.are_you_sure), getString(R.string.delete_user_data_warning), getString(R.string.delete_my_data), positiveButtonListener = { _: DialogInterface, _: Int ->
                deleteUserData()
            }, negativeButton = getString(R.string.cancel), negativeButtonListener = null)

        }
    }

    private fun deleteUserData() {
        binding.loadingView.root.visibility = View.VISIBLE
        // The callback receives a Boolean success flag, and the overlay is hidden before either
        // branch runs.
        Api.deleteUserData(this) {
            binding.loadingView.root.visibility = View.GONE
            if (it) {
                LocalPreferences.clearSharedPreferences(this)
                startActivity(Intent(this, CountryActivity::class.java))
                // finishAffinity closes this activity and the ones below it in the task, so back
                // navigation cannot return to screens that relied on the cleared preferences.
                finishAffinity()
            } else {
                Utils.showDialog(this, getString(R.string.error), getString(R.string.something_went_wrong), null, null, negativeButton = getString(R.string.ok), negativeButtonListener = null)
            }
        }
    }

}
