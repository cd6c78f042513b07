/*
 * Lists every subscription in the stored profile info. Tapping one saves its tenant id as the
 * selected tenant and asks HomeActivity to load the tenant info fragment, which reads that id in
 * its onResume. The list is filled once, from onCreateView.
 */
package b12.b12.activities.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import b12.b12.activities.home.HomeActivity
import b12.b12.adapters.home.HomeTenantsAdapter
import b12.b12.databinding.FragmentTenantsBinding
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.LocalPreferences

class TenantsFragment: Fragment() {

    lateinit var binding: FragmentTenantsBinding

    private fun setupViews() {
        Extensions.notNull(context){
            val profileInfo = LocalPreferences.getProfileInfo(it)
            val list = profileInfo?.subscriptions

            Extensions.notNull(list) { subscriptionList ->
                val adapter = HomeTenantsAdapter(subscriptionList) { selectedSubscription ->
                    LocalPreferences.saveSelectedTenantId(it, selectedSubscription.tenantId)
                    (activity as HomeActivity?)?.loadTenantInfoFragment()
                }

                // The adapter is set only when a list exists; with a null list the RecyclerView
                // gets no adapter.
                binding.rvTenants.adapter = adapter
            }

            // The empty state is shown only when there are no subscriptions
            binding.noSubscriptionView.root.isVisible = list.isNullOrEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTenantsBinding.inflate(inflater, container, false)

        // Must run after the binding is inflated, because setupViews writes to the lateinit
        // binding and would fail if it were not yet assigned.
        setupViews()

        return binding.root
    }

}
