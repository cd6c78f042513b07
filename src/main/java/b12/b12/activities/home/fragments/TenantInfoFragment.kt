/*
 * Shows the currently selected tenant's page: a cover image, a logo, the tenant name as the
 * toolbar title, a list of options that each open an activity, and a locked overlay. onCreateView
 * inflates the binding and wires the toolbar's navigation button. onResume rebuilds the page
 * content on every return, reading the profile info and the selected tenant id from
 * LocalPreferences, so changes saved elsewhere show up when the user comes back. Navigation to the
 * tenant list or the drawer is handed to the hosting HomeActivity through a cast.
 */
package b12.b12.activities.home.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import b12.b12.R
import b12.b12.activities.about.AboutTenantActivity
import b12.b12.activities.busTrips.ActiveTripsActivity
import b12.b12.activities.childRequest.ChildRequestActivity
import b12.b12.activities.educationalApps.EducationalAppsActivity
import b12.b12.activities.familyBalance.FamilyBalanceActivity
import b12.b12.activities.feedback.TenantFeedbackActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.lostAndFound.LostAndFoundActivity
import b12.b12.activities.msTeams.TeamsCredentialsActivity
import b12.b12.activities.preferences.TenantPreferencesActivity
import b12.b12.activities.tenant.TenantAcademicOptionsActivity
import b12.b12.adapters.home.TenantOptionsAdapter
import b12.b12.databinding.FragmentTenantInfoBinding
import b12.b12.main.helpers.Extensions
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.tenant.TenantOption
import b12.b12.models.user.Subscription
import com.squareup.picasso.Picasso

class TenantInfoFragment: Fragment() {

    /**
     * Assigned in onCreateView; setupViews reads it from onResume, which the fragment lifecycle
     * always runs after onCreateView.
     */
    private lateinit var binding: FragmentTenantInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTenantInfoBinding.inflate(inflater, container, false)

        Extensions.notNull(context) { context ->
            val profileInfo = LocalPreferences.getProfileInfo(context)

            // With no profile, no subscription list, or a list of 0 or 1 entries, the menu icon
            // replaces the navigation icon; with 2 or more, the icon is not changed here. This is
            // decided once per view creation.
            if (profileInfo?.subscriptions == null || profileInfo.subscriptions!!.size <= 1){
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu)
            }

            // With several tenants the navigation button goes back to the tenant list, otherwise it opens the drawer
            binding.toolbar.setNavigationOnClickListener {
                // Subscriptions are read again at click time instead of reusing profileInfo from
                // above, so the branch follows what is stored when the button is pressed, even if
                // the icon chosen earlier no longer matches.
                val currentSubscriptions = LocalPreferences.getProfileInfo(context)?.subscriptions
                // This is the inverse of the icon condition above: 2 subscriptions lead to the
                // tenant list, while 1 subscription or a null list opens the drawer.
                if (currentSubscriptions != null && currentSubscriptions.size > 1){
                    (activity as HomeActivity?)?.loadTenantsFragment()
                } else {
                    (activity as HomeActivity?)?.openDrawer()
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupViews()
    }

    private fun setupViews(){
        // Declared as a var so the let block can assign it; it stays null when the activity is
        // gone or no subscription has the selected tenant id.
        var subscription: Subscription? = null
        activity?.let { mainContext ->
            subscription = LocalPreferences.getProfileInfo(mainContext)?.subscriptions?.firstOrNull {
                // The selected id is read once for each element compared; if several subscriptions
                // share the id, the first one wins.
                it.tenantId == LocalPreferences.getSelectedTenantId(mainContext)
            }
        }

        Extensions.notNull(subscription){
            // A null or blank URL skips loading, so the ImageView keeps whatever it already shows,
            // for example an image loaded on an earlier resume.
            if (!it.coverImageUrl.isNullOrBlank()){
                Picasso.get()
                    .load(it.coverImageUrl)
                    .into(binding.ivCoverImage)
            }

            if (!it.tenantLogoUrl.isNullOrBlank()){
                Picasso.get()
                    .load(it.tenantLogoUrl)
                    .into(binding.ivTenantLogo)
            }

            binding.toolbar.title = it.tenantName

            // Order is fixed: Preferences is always first, followed by the enabled features in the
            // order below. Example: with only academic and lost-and-found enabled, the list is
            // Preferences, Academic, Lost and found.
            val options = mutableListOf<TenantOption>()

            options.add(
                TenantOption(getString(R.string.preferences), R.drawable.ic_preferences,
                Intent(context, TenantPreferencesActivity::class.java))
            )

            if (it.isAcademicEnabled){
                options.add(
                    TenantOption(getString(R.string.academic), R.drawable.ic_school,
                        Intent(context, TenantAcademicOptionsActivity::class.java))
                )
            }

            if (it.isBusTripsEnabled){
                options.add(
                    TenantOption(getString(R.string.bus_trips), R.drawable.ic_bus,
                    Intent(context, ActiveTripsActivity::class.java))
                )
            }

            if (it.isFeedbackEnabled){
                options.add(
                    TenantOption(getString(R.string.feedback), R.drawable.ic_send_gray,
                    Intent(context, TenantFeedbackActivity::class.java))
                )
            }

            if (it.isFamilyInfoEnabled){
                options.add(
                    TenantOption(getString(R.string.family_balance), R.drawable.ic_balance,
                        Intent(context, FamilyBalanceActivity::class.java))
                )
            }

            if (it.isCredentialsEnabled){
                options.add(
                    TenantOption(getString(R.string.educational_apps), R.drawable.ic_apps,
                        Intent(context, EducationalAppsActivity::class.java))
                )
            }

            if (it.isTeamsCredentialsEnabled){
                options.add(
                    TenantOption(getString(R.string.title_teams_credentials), R.drawable.ic_teams,
                        Intent(context, TeamsCredentialsActivity::class.java))
                )
            }

            if (it.isChildPickupRequestsEnabled){
                options.add(
                    TenantOption(getString(R.string.child_request), R.drawable.ic_request,
                        Intent(context, ChildRequestActivity::class.java))
                )
            }

            if (it.isLostAndFoundEnabled){
                options.add(
                    TenantOption(getString(R.string.lost_and_found), R.drawable.ic_inventory,
                    Intent(context, LostAndFoundActivity::class.java))
                )
            }

            if (it.isAboutUsEnabled){
                options.add(
                    TenantOption(getString(R.string.about_tenant), R.drawable.ic_tenant_about,
                        Intent(context, AboutTenantActivity::class.java))
                )
            }

            // A new adapter replaces the previous one on each resume, so feature flags changed
            // since the last visit take effect. Tapping an option starts that option's prebuilt
            // Intent.
            binding.rvTenantOptions.adapter = TenantOptionsAdapter(options) {
                startActivity(it.intent)
            }

            // Compared with true, so only a true value shows the locked overlay; false or null
            // hides it.
            binding.layLocked.isVisible = it.isLocked == true
        }

    }

}
