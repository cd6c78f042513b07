/*
 * Shows the code-entry step of login for either email or SMS, using the login type and contact
 * value passed in the launching intent. A completed PIN or a tap on Next sends the code to the
 * matching Api verify call. On success the response is kept in tokenResponse, and the terms screen
 * is launched. Only when that screen returns RESULT_OK are the access token, refresh token and
 * expiry written to LocalPreferences and the welcome screen opened.
 */
package b12.b12.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.activities.home.WelcomeActivity
import b12.b12.databinding.ActivityCodeVerificationBinding
import b12.b12.main.Constants
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.token.TokenResponse
import com.poovam.pinedittextfield.PinField
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CodeVerificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCodeVerificationBinding
    private var phoneNumber: String? = null
    private var emailAddress: String? = null
    /**
     * Holds the verified response between enterApp and the terms callback; stays null until a
     * verification succeeds with a non-null body.
     */
    private var tokenResponse: TokenResponse? = null
    /**
     * Any value other than Constants.LOGIN_EMAIL takes the SMS path, including null when the
     * intent carries no extras.
     */
    private var loginType: Int? = 0

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val termsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Extensions.notNull(tokenResponse) { response ->
                LocalPreferences.saveAccessToken(this, response.access_token)
                LocalPreferences.saveRefreshToken(this, response.refresh_token)
                Extensions.notNull(response.expiresIn) { expiresIn ->
                    // expiresIn is in seconds; the expiry is stored that many seconds ahead
                    val expiry = GregorianCalendar.getInstance()
                    expiry.time = Date()
                    // For example, expiresIn 3600 stores a time one hour after the moment the
                    // terms were accepted.
                    expiry.add(Calendar.SECOND, expiresIn.toInt())
                    LocalPreferences.saveAccessTokenExpiry(this, expiry.timeInMillis)
                }

                startActivity(Intent(this, WelcomeActivity::class.java))
                // Finishes this activity and those below it in the task, so Back from the welcome
                // screen cannot return to the login flow.
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodeVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all these three become null; the defaults apply only when the extras
        // exist but lack the key.
        loginType = intent.extras?.getInt("login_type", 0)
        phoneNumber = intent.extras?.getString("phone_number", "")
        emailAddress = intent.extras?.getString("email_address", "")

        if (loginType != null && loginType == Constants.LOGIN_EMAIL) {
            // Email Authentication
            binding.txtLoginTypeHint.text = getString(R.string.enter_code_email_hint)
            binding.txtUserInput.text = emailAddress
        } else {
            // SMS Authentication
            binding.txtLoginTypeHint.text = getString(R.string.enter_code_sms_hint)
            binding.txtUserInput.text = phoneNumber
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.etCode.onTextCompleteListener = object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                verifyToken(enteredText)
                return true
            }
        }

        binding.btnNext.setOnClickListener {
            // Blank input is ignored, but a partly typed code is still sent.
            if (!binding.etCode.text.isNullOrBlank()) {
                verifyToken(binding.etCode.text.toString())
            }
        }
    }

    private fun verifyToken(code: String) {
        binding.loadingView.root.visibility = View.VISIBLE

        if (loginType != null && loginType == Constants.LOGIN_EMAIL) {
            // Email Authentication
            Api.verifyEmailToken(emailAddress!!, code) { ok: Boolean, res: TokenResponse? ->
                binding.loadingView.root.visibility = View.GONE
                // If ok is true but res is null, enterApp does nothing, so the user sees neither a
                // toast nor a new screen.
                if (ok) enterApp(res) else Toast.makeText(this, getString(R.string.invalid_code), Toast.LENGTH_LONG).show()
            }
        } else {
            // SMS Authentication
            Api.verifyToken(phoneNumber!!, code) { ok: Boolean, res: TokenResponse? ->
                binding.loadingView.root.visibility = View.GONE
                if (ok) enterApp(res) else Toast.makeText(this, getString(R.string.invalid_code), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun enterApp(res: TokenResponse?) {
        Extensions.notNull(res) {
            // Tokens are saved only after the terms are accepted.
            tokenResponse = it
            termsResultLauncher.launch(Intent(this, TermsAndConditionsActivity::class.java))
        }
    }
}
