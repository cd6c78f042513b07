/*
 * Shows an offline screen whose retry button rechecks connectivity. When the network is back, it
 * starts MainActivity again and finishes the task's activities; when it is not, the tap does
 * nothing.
 */
package b12.b12.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import b12.b12.databinding.ActivityNoInternetBinding
import b12.b12.main.helpers.Utils

class NoInternetActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoInternetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRetry.setOnClickListener {
            if (Utils.isNetworkAvailable(this)) {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }
        }
    }
}
