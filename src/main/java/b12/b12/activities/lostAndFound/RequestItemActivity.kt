/*
 * Screen for requesting a lost item: onCreate fills the shared request with the tenant id and item
 * id from the intent, loads the sub-profile and delivery-option spinners from the passed configs,
 * and wires the listeners. The date picker writes into the request as the user picks. Pressing the
 * button runs isDataValid, which fills the remaining fields according to the radio choice, and
 * then requestItem, which sends the request through Api.requestLostItem. Success closes the screen
 * and failure shows an error dialog.
 */
package b12.b12.activities.lostAndFound

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.databinding.ActivityRequestItemBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Utils
import b12.b12.main.helpers.items
import b12.b12.models.lostAndFound.DeliveryOption
import b12.b12.models.lostAndFound.LostAndFoundConfigs
import b12.b12.models.lostAndFound.LostItemRequest
import b12.b12.models.user.Profile
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import java.util.ArrayList

class RequestItemActivity : AppCompatActivity() {

    lateinit var binding: ActivityRequestItemBinding
    /**
     * Built up step by step by the date picker callback and isDataValid, then sent as one object;
     * a failed send keeps it, so a retry reuses the same values.
     */
    var request = LostItemRequest()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // On API 33 and up the typed lookup gives null rather than throwing, which is why the uses
        // below go through ?. with empty-list fallbacks.
        val config =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "lost_and_found_configs",
                    LostAndFoundConfigs::class.java
                )
            } else {
                intent.getSerializableExtra("lost_and_found_configs") as LostAndFoundConfigs
            }
        request.originTenantId = intent.getStringExtra("tenant_id")
        // Falls back to 0 when the intent has no item id.
        request.serialNumber = intent.getLongExtra("lost_item_id", 0L)

        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            radioSelectionChanged()
        }

        binding.spSubProfile.setAdapter(MaterialSpinnerAdapter(this, config?.subProfiles ?: ArrayList()))
        binding.spDeliveryOption.setAdapter(
            MaterialSpinnerAdapter(this, config?.configuration?.deliveryOptions ?: ArrayList())
        )
        // Preselects the first entry only when there is one, so a valid profile and option are
        // chosen without user action.
        if (config?.subProfiles?.isNotEmpty() == true) {
            binding.spSubProfile.selectedIndex = 0
        }
        if (config?.configuration?.deliveryOptions?.isNotEmpty() == true) {
            binding.spDeliveryOption.selectedIndex = 0
        }

        binding.etDate.setOnClickListener {
            // The request keeps the dateToString value, while the field shows its formattedDate
            // form; a null date clears both.
            Utils.showDateTimePicker(this, supportFragmentManager, ) { date ->
                request.requestedDeliveryDate = date?.dateToString()
                binding.etDate.setText(date?.dateToString()?.formattedDate())
            }
        }

        binding.btnRequest.setOnClickListener {
            if (isDataValid()) {
                requestItem()
            }
        }

        // Runs once so the date field and delivery spinner match the radio button checked at
        // start.
        radioSelectionChanged()
    }

    private fun isDataValid(): Boolean {
        // An empty spinner or list gives null, which the check below reports.
        val profile = binding.spSubProfile.items?.getOrNull(binding.spSubProfile.selectedIndex) as Profile?

        if(profile == null) {
            Toast.makeText(this, getString(R.string.select_child), Toast.LENGTH_SHORT).show()
            return false
        }

        // Parent pickup needs a delivery option and a date and clears any pickup user. The other
        // branch clears the delivery fields and the date text, and names the profile as the pickup
        // user.
        if(binding.radioParent.isChecked) {
            val deliveryOption = binding.spDeliveryOption.items?.getOrNull(binding.spDeliveryOption.selectedIndex) as DeliveryOption?
            if(deliveryOption == null) {
                Toast.makeText(this, getString(R.string.select_delivery_option), Toast.LENGTH_SHORT).show()
                return false
            }
            if(request.requestedDeliveryDate.isNullOrBlank()) {
                Toast.makeText(this, getString(R.string.select_date), Toast.LENGTH_SHORT).show()
                return false
            }
            request.selectedDeliveryOption = deliveryOption.id
            request.pickupTenantUserId = null
        } else {
            request.selectedDeliveryOption = null
            request.requestedDeliveryDate = null
            binding.etDate.text = null
            request.pickupTenantUserId = profile.tenantUserId
        }

        // Set in both branches, so the related user is always the chosen profile.
        request.relateTenantUserId = profile.tenantUserId

        return true
    }

    private fun radioSelectionChanged() {
        // The fields hidden here hold exactly the values that isDataValid discards when the parent
        // option is not checked.
        binding.dateInput.visibility = if (binding.radioParent.isChecked) View.VISIBLE else View.GONE
        binding.spDeliveryOption.visibility = if (binding.radioParent.isChecked) View.VISIBLE else View.GONE
    }

    private fun requestItem() {
        binding.loadingView.root.visibility = View.VISIBLE
        // The callback hides the loading view whatever the outcome, so the user can press the
        // button again after a failure.
        Api.requestLostItem(this, request) { success ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Utils.showDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.something_went_wrong),
                    null,
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
    }
}
