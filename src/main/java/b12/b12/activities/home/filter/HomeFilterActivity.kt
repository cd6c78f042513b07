/*
 * Lets the user build a message filter and hands it back to the caller as JSON. The switches, date
 * radio buttons and pickers, tenant list and category and subject spinners all write into one
 * shared MessageFilters object, where null means that filter is not applied. Categories are
 * requested at the end of onCreate, and the tenant list and category spinner are built only in
 * that request's callback. Apply returns the filters in the "filters" extra with RESULT_OK, while
 * toolbar navigation returns RESULT_CANCELED with no data.
 */
package b12.b12.activities.home.filter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.filter.FilterTenantsAdapter
import b12.b12.databinding.ActivityHomeFilterBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.adapter
import b12.b12.main.helpers.setOnItemSelectedListener
import b12.b12.models.message.MessageFilterCategory
import b12.b12.models.message.MessageFilterSubject
import b12.b12.models.message.MessageFilters
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

class HomeFilterActivity : AppCompatActivity() {

    lateinit var binding: ActivityHomeFilterBinding

    /**
     * Shared state that every listener below writes into. It is serialized as it stands when Apply
     * is pressed.
     */
    var filters = MessageFilters()

    /**
     * Null until the getCategories callback stores the result. setupTenantFilters reads it from
     * there.
     */
    private var allCategories: List<MessageFilterCategory>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToggleFilters()
        setupDateFilters()

        binding.toolbar.setNavigationOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.btnApply.setOnClickListener {
            // With Gson's default settings, null fields are left out of the JSON, so filters that
            // were never set or were cleared do not appear in the result.
            setResult(RESULT_OK, Intent().putExtra("filters", Gson().toJson(filters)))
            finish()
        }

        // The tenant and category controls are set up only from this call's callback, not directly
        // in onCreate.
        getCategories()
    }

    /**
     * An unchecked switch stores null rather than false, so turning a switch off drops that filter
     * instead of asking for messages where the flag is false.
     */
    private fun setupToggleFilters() {
        binding.switchDeleted.setOnCheckedChangeListener { _, isChecked ->
            filters.isDeleted = if (isChecked) true else null
        }

        binding.switchUnread.setOnCheckedChangeListener { _, isChecked ->
            filters.isUnread = if (isChecked) true else null
        }

        binding.switchUrgent.setOnCheckedChangeListener { _, isChecked ->
            filters.isUrgent = if (isChecked) true else null
        }

        binding.switchFavorite.setOnCheckedChangeListener { _, isChecked ->
            filters.isFavorite = if (isChecked) true else null
        }
    }

    private fun setupDateFilters() {
        // Runs on any radio change. The custom range panel shows only while Custom is checked, and
        // selecting Custom also empties both date fields.
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            binding.layCustomDate.visibility = if (binding.radCustom.isChecked) View.VISIBLE else View.GONE

            if (binding.radCustom.isChecked) {
                binding.etStartDate.text = null
                binding.etEndDate.text = null
            }
        }

        binding.radNone.setOnClickListener {
            filters.startDate = null
            filters.endDate = null
        }

        // The range is from now minus 7 days to now, with times of day kept. For example, a tap at
        // 15:00 on the 10th gives the 3rd at 15:00 through the 10th at 15:00.
        binding.radWeek.setOnClickListener {
            val cal = GregorianCalendar.getInstance()
            cal.time = Date()
            cal.add(Calendar.DAY_OF_YEAR, -7)
            filters.startDate = cal.time.dateToString()
            filters.endDate = Date().dateToString()
        }

        // Goes back 30 days rather than one calendar month, otherwise the same as the week option.
        binding.radMonth.setOnClickListener {
            val cal = GregorianCalendar.getInstance()
            cal.time = Date()
            cal.add(Calendar.DAY_OF_YEAR, -30)
            filters.startDate = cal.time.dateToString()
            filters.endDate = Date().dateToString()
        }

        // Custom starts with no dates set until the user picks them below.
        binding.radCustom.setOnClickListener {
            filters.startDate = null
            filters.endDate = null
        }

        binding.etStartDate.setOnClickListener {
            // The picker opens on today's date each time, not on the previously chosen date.
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.date))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()

            datePicker.addOnPositiveButtonClickListener { selectedDate ->
                // The picker gives midnight UTC of the picked day, so the day is read in UTC and
                // set on a cleared local calendar.
                val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selectedDate }
                // cal.clear() zeroes every field, including milliseconds, before set() fills date
                // and time. Picking the 5th therefore yields the 5th at 00:00:00.000 local time.
                val cal = GregorianCalendar.getInstance()
                cal.clear()
                cal.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                filters.startDate = cal.time.dateToString()
                // A new start date clears any end date and its field, so an end chosen before the
                // new start is not kept.
                filters.endDate = null
                binding.etEndDate.text = null
                binding.etStartDate.setText(cal.time.dateToString("dd/MM/yyyy", TimeZone.getDefault().id))
            }

            datePicker.show(supportFragmentManager, null)
        }

        binding.etEndDate.setOnClickListener {
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.date))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()

            datePicker.addOnPositiveButtonClickListener { selectedDate ->
                val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selectedDate }
                // The same UTC-to-local day conversion as the start picker, but with the end of
                // day.
                val cal = GregorianCalendar.getInstance()
                cal.clear()
                // 23:59:59 local time makes the picked day count in full. For example, picking the
                // 5th gives the 5th at 23:59:59.000.
                cal.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
                filters.endDate = cal.time.dateToString()
                binding.etEndDate.setText(cal.time.dateToString("dd/MM/yyyy", TimeZone.getDefault().id))
            }

            datePicker.show(supportFragmentManager, null)
        }
    }

    /**
     * Branches on the number of subscriptions in the saved profile: none clears the tenant, one
     * builds the spinner from all categories without setting a tenant, and more than one shows a
     * tenant list.
     */
    private fun setupTenantFilters() {
        allCategories.notNull { categories ->
            val profile = LocalPreferences.getProfileInfo(this)
            val tenants = profile?.subscriptions

            // With no subscriptions, the tenant filter is cleared and no category spinner is
            // built.
            if (tenants.isNullOrEmpty()) {
                filters.tenantId = null
                filters.tenantName = null
            } else if (tenants.size == 1) {
                setupCategorySpinner(categories.toMutableList())
            } else {
                binding.rvTenants.adapter = FilterTenantsAdapter(tenants) { item, position ->
                    val currentTenantId = item.tenantId

                    // Tapping the already selected tenant does nothing, so the category and
                    // subject choices made under it are kept.
                    if (filters.tenantId != null && currentTenantId == filters.tenantId)
                        return@FilterTenantsAdapter

                    (binding.rvTenants.adapter as FilterTenantsAdapter).deselectAllTenants()
                    (binding.rvTenants.adapter as FilterTenantsAdapter).selectTenant(position)

                    filters.tenantId = item.tenantId
                    filters.tenantName = item.tenantName

                    // Only categories whose tenantId equals the tapped tenant's are offered. If
                    // none match, setupCategorySpinner hides the category spinner.
                    var filteredCategories = categories.filter { it.tenantId == currentTenantId }

                    setupCategorySpinner(filteredCategories.toMutableList())
                }
            }

            // The tenant header and list are visible only with two or more subscriptions.
            binding.tenantHeader.visibility = if (tenants != null && tenants.count() > 1) View.VISIBLE else View.GONE
            binding.rvTenants.visibility = if (tenants != null && tenants.count() > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resets all four category and subject filters first, so a choice made under a different
     * tenant does not carry over.
     */
    fun setupCategorySpinner(categories: MutableList<MessageFilterCategory>) {
        filters.categoryId = null
        filters.categoryName = null
        filters.subjectId = null
        filters.subjectName = null

        // Empty adapters drop the old items. The subject spinner stays hidden until a category
        // that has subjects is picked.
        binding.spCategory.adapter = MaterialSpinnerAdapter(this, arrayListOf())
        binding.spSubject.adapter = MaterialSpinnerAdapter(this, arrayListOf())
        binding.spSubject.visibility = View.GONE

        if (categories.isNullOrEmpty()) {
            binding.spCategory.visibility = View.GONE
        } else {
            // The placeholder with a null id goes at index 0, and selecting it sets categoryId to
            // null. This inserts into the caller's list, which is why both callers pass a fresh
            // toMutableList copy.
            categories.add(0, MessageFilterCategory(null, getString(R.string.category)))
            binding.spCategory.adapter = MaterialSpinnerAdapter(this, categories)
            binding.spCategory.setOnItemSelectedListener<MessageFilterCategory> { _, _, _, item ->
                filters.categoryId = item.categoryId
                filters.categoryName = item.toString()
                filters.subjectId = null
                filters.subjectName = null

                if (item.subjects.isNullOrEmpty()) {
                    binding.spSubject.visibility = View.GONE
                } else {
                    // The !! is covered by the isNullOrEmpty check just above. Copying the list
                    // keeps the placeholder out of the category's own subjects list.
                    updateSubjectSpinner(item.subjects!!.toMutableList())
                    binding.spSubject.visibility = View.VISIBLE
                }
            }

            // When nothing is selected, the category filter and its dependent subject filter are
            // both cleared.
            binding.spCategory.setOnNothingSelectedListener {
                filters.categoryId = null
                filters.categoryName = null
                filters.subjectId = null
                filters.subjectName = null
                binding.spSubject.visibility = View.GONE
            }

            binding.spCategory.visibility = View.VISIBLE
        }
    }

    private fun updateSubjectSpinner(subjects: MutableList<MessageFilterSubject>) {
        // Like the category placeholder, this null-id entry at index 0 means choosing it removes
        // the subject filter.
        subjects.add(0, MessageFilterSubject(null, getString(R.string.subject)))
        binding.spSubject.adapter = MaterialSpinnerAdapter(this, subjects)

        binding.spSubject.setOnItemSelectedListener<MessageFilterSubject> { _, _, _, item ->
            filters.subjectId = item.subjectId
            filters.subjectName = item.toString()
        }

        binding.spSubject.setOnNothingSelectedListener {
            filters.subjectId = null
            filters.subjectName = null
        }
    }

    private fun getCategories() {
        // Stores the fetched categories before building the tenant controls, because
        // setupTenantFilters reads them from allCategories.
        Api.getMessagesCategories(this) {
            allCategories = it
            setupTenantFilters()
        }
    }
}
