/*
 * Lets the user edit category preferences for the selected tenant and saves them both to the
 * server and to the cached profile. onCreate finds the subscription matching the selected tenant
 * id and gives TenantPreferencesAdapter a copy of its categoriesPreferences. Save builds a request
 * from the adapter's current list, sends it and, on success, writes that same list back into the
 * stored profile before closing. The adapter is the state shared by prepareRequest and
 * updateLocalData: both read the edited values from it, not from the subscription found in
 * onCreate.
 */
package b12.b12.activities.preferences

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.preferences.TenantPreferencesAdapter
import b12.b12.databinding.ActivityTenantPreferencesBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.tenant.Preference
import b12.b12.models.tenant.TenantPreferences
import b12.b12.models.user.CategoriesPreference
import b12.b12.models.user.Subscription

class TenantPreferencesActivity : AppCompatActivity() {
    lateinit var binding: ActivityTenantPreferencesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTenantPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tenant is resolved once here, so if no subscription matches, the list stays unset
        // and Save sends nothing.
        val tenant: Subscription? =
            LocalPreferences.getProfileInfo(this)?.subscriptions?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        tenant.notNull {
            setupPreferencesAdapter(it.categoriesPreferences)
        }

        binding.btnSave.setOnClickListener {
            tenant.notNull {
                binding.loadingView.root.visibility = View.VISIBLE
                Api.updateUserPreferences(this, prepareRequest()) {
                    binding.loadingView.root.visibility = View.GONE
                    if (it) {
                        // The local cache is changed only after the server confirms, so a failed
                        // request leaves the stored profile as it was.
                        updateLocalData()
                        Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
                        finish()
                    } else
                        Utils.showDialog(
                            this, getString(R.string.error), getString(R.string.something_went_wrong),
                            null, null, getString(R.string.ok), null
                        )

                }

            }
        }
    }

    fun updateLocalData() {
        // A null adapter casts to null instead of throwing, which skips the update.
        val adapter = binding.rvPreferences.adapter as TenantPreferencesAdapter?
        adapter.notNull { listAdapter ->

            LocalPreferences.getProfileInfo(this).notNull { localProfileInfo ->
                localProfileInfo.subscriptions?.find { it.tenantId == LocalPreferences.getSelectedTenantId(this) }
                    ?.let {

                        // The subscription now holds the adapter's own list object, so it stores
                        // exactly what the user edited.
                        it.categoriesPreferences = listAdapter.preferences
                    }

                // The profile is read fresh from LocalPreferences and the whole profile is saved
                // back, not just the one subscription.
                LocalPreferences.saveProfileInfo(this, localProfileInfo)
            }
        }
    }

    private fun setupPreferencesAdapter(categoriesPreferences: List<CategoriesPreference>) {
        // toMutableList gives the adapter a new list instance to work on, separate from the
        // profile's list.
        binding.rvPreferences.adapter = TenantPreferencesAdapter(categoriesPreferences.toMutableList())
    }

    fun prepareRequest(): TenantPreferences {
        val tenantPreferences = TenantPreferences()
        (binding.rvPreferences.adapter as TenantPreferencesAdapter?).notNull { listAdapter ->

            val data = listAdapter.preferences
            val preferencesList: MutableList<Preference> = mutableListOf()
            // tenantId and preferences are set only when an adapter exists; otherwise a default
            // TenantPreferences is returned.
            tenantPreferences.tenantId = LocalPreferences.getSelectedTenantId(this)
            data.forEach {
                // Each category gives one Preference in adapter order, so two categories produce
                // two entries of categoryTypeId and isEnabled.
                preferencesList.add(Preference(it.categoryTypeId, it.isEnabled))
            }
            tenantPreferences.preferences = preferencesList
        }

        return tenantPreferences
    }


}
