/*
 * Lets the user choose a country from a list fetched through Api, then opens the SMS or email
 * login screen for it. On creation it clears LocalPreferences and requests the countries. When
 * they arrive, the spinner is filled with those supporting at least one login method. Each spinner
 * selection sets selectedCountry, which the Next button reads.
 */
package b12.b12.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.country.CountryAdapter
import b12.b12.databinding.ActivityCountryBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.country.Country
import com.google.gson.Gson

class CountryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCountryBinding

    /**
     * Stays null until the spinner reports a selection, and Next does nothing while it is null.
     */
    var selectedCountry: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every onCreate, including recreation after a configuration change.
        LocalPreferences.clearSharedPreferences(this)
        getCountries()

        binding.btnNext.setOnClickListener {
            Extensions.notNull(selectedCountry) {
                // SMS wins when a country supports both methods; email-only countries open
                // EmailLoginActivity without passing the country.
                if (it.isSmsAuthenticationEnabled) {
                    // SMS Authentication
                    startActivity(
                        Intent(this, NumberLoginActivity::class.java).putExtra("country", Gson().toJson(it))
                    )
                } else {
                    // Email Authentication
                    startActivity(
                        Intent(this, EmailLoginActivity::class.java)
                    )
                }
            }
        }
    }

    private fun setupCountriesAdapter(countries: List<Country>?) {
        Extensions.notNull(countries) {
            // For example, a list of three where one country has both flags false shows two
            // entries.
            binding.spCountries.adapter = CountryAdapter(binding.spCountries.context,
            it.filter { country ->
                country.isSmsAuthenticationEnabled || country.isEmailAuthenticationEnabled
            })
        // The listener is attached only when the list is non-null, inside the notNull block.
        binding.spCountries.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedCountry = parent.getItemAtPosition(position) as Country
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        }
    }

    private fun getCountries() {
        binding.loadingView.root.visibility = View.VISIBLE
        // On failure only a toast is shown and nothing retries, so the spinner stays empty and
        // Next has no effect.
        Api.getCountries { ok: Boolean, res: List<Country>? ->
            binding.loadingView.root.visibility = View.GONE
            if (ok) setupCountriesAdapter(res)
            else Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }
}
