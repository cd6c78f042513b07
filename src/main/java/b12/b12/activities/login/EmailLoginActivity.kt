/*
 * Collects an email address, checks its format locally, then asks the server to verify it before
 * opening the code verification screen. The Next button runs the format check. A passing address
 * goes to the API call, which shows a loading overlay until its callback arrives.
 */
package b12.b12.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityEmailLoginBinding
import b12.b12.main.Constants
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.models.user.EmailAddressRequest

class EmailLoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire; every other method reads views through it.
     */
    private lateinit var binding: ActivityEmailLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnNext.setOnClickListener { nextClicked() }
    }

    private fun nextClicked() {
        val email = binding.etEmail.text.toString()
        // A failed format check shows a toast and makes no network request.
        if (Extensions.isEmailValid(email)) {
            verifyEmailAddress(email)
        } else {
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the address under "email_address" and tags the flow with LOGIN_EMAIL under
     * "login_type". This activity stays on the back stack.
     */
    private fun goToCodeVerification(email: String) {
        startActivity(
            Intent(this, CodeVerificationActivity::class.java)
                .putExtra("email_address", email)
                .putExtra("login_type", Constants.LOGIN_EMAIL)
        )
    }

    private fun verifyEmailAddress(email: String) {
        // The overlay is hidden in the callback on both outcomes, so it shows only while the
        // request is pending.
        binding.loadingView.root.visibility = View.VISIBLE
        Api.verifyEmailAddress(this, EmailAddressRequest(email)) { success, message ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                goToCodeVerification(email)
            } else {
                // Shows the API's message text unchanged.
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
