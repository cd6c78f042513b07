/*
 * Supplies the four fragments of the home pager by position; HomeActivity's page indexes rely on
 * this order.
 */
package b12.b12.activities.home

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import b12.b12.activities.home.fragments.CalendarFragment
import b12.b12.activities.home.fragments.HomeFragment
import b12.b12.activities.home.fragments.TenantInfoFragment
import b12.b12.activities.home.fragments.TenantsFragment

class HomePagerAdapter(lc: Lifecycle, fm: FragmentManager) : FragmentStateAdapter(
    fm,
    lc
) {
    override fun getItemCount() = 4

    /**
     * Position 0 and any out-of-range position both produce a new HomeFragment.
     */
    override fun createFragment(position: Int) = when (position) {
        1 -> CalendarFragment()
        2 -> TenantsFragment()
        3 -> TenantInfoFragment()
        0 -> HomeFragment()
        else -> HomeFragment()
    }
}
