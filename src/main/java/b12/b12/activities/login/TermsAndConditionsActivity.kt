/*
 * Shows bundled terms from app assets in a WebView. Accepting returns RESULT_OK to the caller;
 * rejecting wipes stored preferences and closes the app's task.
 */
package b12.b12.activities.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import b12.b12.databinding.ActivityTermsAndConditionsBinding
import b12.b12.main.helpers.LocalPreferences

class TermsAndConditionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.loadUrl("file:///android_asset/terms.html")

        binding.btnAccept.setOnClickListener {
            // RESULT_OK reaches whichever activity started this one for a result.
            setResult(RESULT_OK)
            finish()
        }

        binding.btnReject.setOnClickListener {
            // Preferences are cleared before finishAffinity closes this activity and those below
            // it in the task.
            LocalPreferences.clearSharedPreferences(this)
            finishAffinity()
        }
    }

}
