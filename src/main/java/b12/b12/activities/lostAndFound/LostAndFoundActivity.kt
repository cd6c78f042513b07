/*
 * Shows lost items and the user's own requests for them, all scoped to one origin tenant. On
 * creation it takes the origin tenant from the stored profile's subscription that matches the
 * selected tenant, then loads configs. The lost-items list loads only if those configs contain
 * sub-profiles; otherwise a dialog closes the screen. Switching tabs reloads the list through
 * `setupAdapter`, and tapping an item either withdraws a pending request or opens
 * `RequestItemActivity`.
 */
package b12.b12.activities.lostAndFound

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import b12.b12.R
import b12.b12.adapters.lostAndFound.LostItemsAdapter
import b12.b12.adapters.lostAndFound.LostItemsAdapter.Companion.ItemType
import b12.b12.databinding.ActivityLostAndFoundBinding
import b12.b12.main.LostItemState
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import b12.b12.models.lostAndFound.LostItem
import b12.b12.models.lostAndFound.WithdrawLostItemRequest
import com.google.android.material.tabs.TabLayout

class LostAndFoundActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLostAndFoundBinding
    /**
     * Stays null until `getConfigs` succeeds, and is then passed as an extra to the request
     * screen.
     */
    var configs: LostAndFoundConfigs? = null
    /**
     * Stays empty when there is no stored profile or no subscription matches the selected tenant,
     * and that empty value is still sent to every Api call.
     */
    var originTenantId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLostAndFoundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val profileInfo = LocalPreferences.getProfileInfo(this)
        val selectedSubscription = profileInfo?.subscriptions?.firstOrNull {
            it.tenantId == LocalPreferences.getSelectedTenantId(this)
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Tab position 1 loads requested items; every other position, including a null tab, loads
        // lost items.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    1 -> {
                        getRequestedItems()
                    }

                    else -> {
                        getLostItems()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Assigned before `getConfigs` runs, so every Api call made afterwards uses the resolved
        // tenant.
        originTenantId = selectedSubscription?.originTenantId ?: ""

        getConfigs()
    }

    private fun setupAdapter(data: List<LostItem>, itemType: ItemType) {
        // Each call replaces the whole adapter. The click handler withdraws items whose request
        // state is pending; any other item opens the request screen with its serial number.
        binding.rvItems.adapter =
            LostItemsAdapter(this, data, itemType) { item ->
                if (item.requestState == LostItemState.Pending.value)
                    withdrawItem(item)
                else
                    startActivity(
                        Intent(this, RequestItemActivity::class.java)
                            .putExtra("lost_and_found_configs", configs)
                            .putExtra("tenant_id", originTenantId)
                            .putExtra("lost_item_id", item.serialNumber)
                    )
            }

        // Shows the placeholder when the list is empty, which includes a null result that was
        // turned into an empty list.
        binding.nothingToShowView.root.isVisible = data.isEmpty()
    }

    private fun handleConfigs() {
        // `isNullOrEmpty` is true when configs is null, subProfiles is null or the list is empty,
        // and in all three cases a dialog finishes the activity.
        if (!configs?.subProfiles.isNullOrEmpty())
            getLostItems()
        else
            Utils.showDialog(this,
                this.getString(R.string.error),
                this.getString(R.string.dont_have_student_in_tenant),
                null,
                null,
                this.getString(R.string.ok),
                { _, _ ->
                    finish()
                })
    }

    private fun getLostItems() {
        // The loader is hidden in the callback whether the call succeeds or fails.
        binding.loadingView.root.isVisible = true
        Api.getLostItems(this, originTenantId) { isSuccess, result ->
            binding.loadingView.root.isVisible = false
            if (isSuccess) {
                // A successful call with a null result is treated as an empty list, so the screen
                // shows the nothing-to-show view instead of an error.
                setupAdapter(result ?: arrayListOf(), ItemType.LOST)
            } else
                Utils.showDialog(this,
                    this.getString(R.string.error),
                    this.getString(R.string.something_went_wrong),
                    null,
                    null,
                    this.getString(R.string.ok),
                    null)
        }
    }

    private fun getRequestedItems() {
        binding.loadingView.root.isVisible = true
        Api.getRequestedItems(this, originTenantId) { isSuccess, result ->
            binding.loadingView.root.isVisible = false
            if (isSuccess) {
                setupAdapter(result ?: arrayListOf(), ItemType.REQUESTED)
            } else
                Utils.showDialog(this,
                    this.getString(R.string.error),
                    this.getString(R.string.something_went_wrong),
                    null,
                    null,
                    this.getString(R.string.ok),
                    null)
        }
    }

    private fun getConfigs() {
        binding.loadingView.root.isVisible = true
        // Unlike a failed list load, a failed config load finishes the screen once the dialog is
        // dismissed, because no list can load without configs.
        Api.getLostAndFoundConfigs(this, originTenantId) { isSuccess, result ->
            binding.loadingView.root.isVisible = false
            if (isSuccess) {
                configs = result
                handleConfigs()
            } else
                Utils.showDialog(this,
                    this.getString(R.string.error),
                    this.getString(R.string.something_went_wrong),
                    null,
                    null,
                    this.getString(R.string.ok),
                    { _, _ ->
                        finish()
                    })
        }
    }

    /**
     * The withdraw request is built from `requestId`, not from the `serialNumber` used when
     * opening the request screen.
     */
    internal fun withdrawItem(item: LostItem) {
        binding.loadingView.root.visibility = View.VISIBLE
        val request = WithdrawLostItemRequest(originTenantId, item.requestId)

        Api.withdrawLostItem(this, request) { isSuccess ->
            binding.loadingView.root.isVisible = false
            if (isSuccess) {
                Toast.makeText(this,
                    this.getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
                // Reloads requested items so the withdrawn request's new state appears, without
                // changing the selected tab.
                getRequestedItems()

            } else {
                Utils.showDialog(this,
                    this.getString(R.string.error),
                    this.getString(R.string.something_went_wrong),
                    null,
                    null,
                    this.getString(R.string.ok),
                    null)
            }
        }
    }
}
