/*
 * Shows the about page of the currently selected tenant. It looks up the stored profile's
 * subscription whose tenantId matches the selected tenant, loads that subscription's cover image
 * with Picasso, then fetches the about HTML through Api.getTenantAbout and renders it in a
 * WebView. If there is no stored profile or no matching subscription, nothing is loaded and only
 * the toolbar works. A failed fetch shows a toast.
 */
package b12.b12.activities.about

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityAboutTenantBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import com.squareup.picasso.Picasso

class AboutTenantActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutTenantBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutTenantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val profileInfo = LocalPreferences.getProfileInfo(this)
        // This is null when the profile, its subscriptions, or a matching tenant is missing, and
        // notNull below then skips all loading.
        val subscription = profileInfo?.subscriptions?.firstOrNull {
            it.tenantId == LocalPreferences.getSelectedTenantId(this)
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        subscription.notNull {
            Picasso.get().load(it.coverImageUrl).into(binding.ivCoverImage)
            getTenantAbout(it.tenantId)
        }

    }

    private fun getTenantAbout(tenantId: Int) {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getTenantAbout(this, tenantId) { success, tenantAbout ->
            binding.loadingView.root.visibility = View.GONE
            // On success a null body loads an empty page.
            if (success) {
                loadWebView(tenantAbout?.aboutTenantBodyHtml ?: "")
            } else {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadWebView(aboutTenantBodyHtml: String? = "") {
        binding.webView.settings.javaScriptEnabled = true
        // Wrapping the HTML in body with dir auto lets the WebView take the text direction from
        // the content, so right-to-left text lays out correctly.
        binding.webView.loadDataWithBaseURL(null, "<body dir=\"auto\">$aboutTenantBodyHtml</body>", "text/html", "utf-8", null)
        binding.webView.minimumHeight = binding.webView.contentHeight

    }
}
