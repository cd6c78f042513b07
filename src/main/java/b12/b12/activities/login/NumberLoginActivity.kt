/*
 * Sends a phone number, prefixed with the dial code of a country passed in as JSON, to the server
 * for verification, then opens the code verification screen. onCreate parses the country, fills
 * the dial-code label and shows the email option when the country allows it. Next combines the
 * dial code with the typed digits and starts the API call, with a loading overlay until its
 * callback.
 */
package b12.b12.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import b12.b12.R
import b12.b12.databinding.ActivityNumberLoginBinding
import b12.b12.main.Constants
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.models.country.Country
import b12.b12.models.user.PhoneNumberRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NumberLoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNumberLoginBinding
    /**
     * Stays null if the "country" extra is absent or parses to nothing; Next then does nothing.
     */
    private var selectedCountry: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gson reads the JSON string from the "country" extra; a null string yields null here.
        selectedCountry = Gson().fromJson(intent.getStringExtra("country"), object : TypeToken<Country>() {}.type)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnNext.setOnClickListener { nextClicked() }
        // Finishes this screen after opening email login, so Back from there skips the phone
        // entry.
        binding.btnEmailLogin.setOnClickListener {
            startActivity(Intent(this, EmailLoginActivity::class.java))
            finish()
        }

        Extensions.notNull(selectedCountry) {
            // Example: dial "1" displays as "+1".
            binding.txtCountryCode.text = "+${it.dial}"
            binding.btnEmailLogin.isVisible = it.isEmailAuthenticationEnabled
        }
    }

    private fun nextClicked() {
        // With no country, the tap is ignored with no message.
        if (selectedCountry != null) {
            val number = binding.etPhoneNumber.text.toString()
            // Joins the dial code and the digits with no "+". For example, "1" and "5551234" gives
            // "15551234". The digits are not checked, so an empty field sends only the dial code.
            verifyPhoneNumber("${selectedCountry?.dial}$number")
        }
    }

    private fun goToCodeVerification(phoneNumber: String) {
        startActivity(
            Intent(this, CodeVerificationActivity::class.java)
                .putExtra("phone_number", phoneNumber)
                .putExtra("login_type", Constants.LOGIN_PHONE_NUMBER)
        )
    }

    private fun verifyPhoneNumber(phone: String) {
        binding.loadingView.root.visibility = View.VISIBLE
        // The callback gets only a boolean, so failures show a generic string instead of a server
        // message.
        Api.verifyPhoneNumber(PhoneNumberRequest(phone)) {
            binding.loadingView.root.isVisible = false
            if (it) {
                goToCodeVerification(phone)
            } else {
                Toast.makeText(
                    applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
