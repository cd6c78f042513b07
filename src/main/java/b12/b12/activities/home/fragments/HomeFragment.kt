/*
 * Shows a paged list of messages that can be narrowed by sub-profile, by a search term, or by
 * filters returned from a filter screen. Click handlers, the search box, pull-to-refresh and
 * scrolling all change the shared state (messages, pageNumber, pageSize, filters, filterText,
 * selectedProfileId) and then start a load. The API callbacks advance pageNumber and append rows
 * through setupMessagesAdapter. Normal messages come from Api.getMessages, and deleted ones come
 * from Api.getDeletedMessages when filters.isDeleted is true. onCreateView must run before any
 * handler, because all of them use the lateinit binding.
 */
package b12.b12.activities.home.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import b12.b12.R
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.home.filter.HomeFilterActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.adapters.filter.FiltersDisplayAdapter
import b12.b12.adapters.home.HomeMessagesAdapter
import b12.b12.adapters.home.HomeProfilesAdapter
import b12.b12.databinding.FragmentHomeBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.LocalPreferences
import b12.b12.main.helpers.Utils
import b12.b12.models.message.Message
import b12.b12.models.message.MessageFilters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Null means no profile is selected, so the request sends no recipient and covers all
     * profiles.
     */
    var selectedProfileId: Long? = null
    /**
     * The one list of shown rows. The same list object is passed to the messages adapter when it
     * is created and in each updateData call.
     */
    val messages: MutableList<Message> = mutableListOf()
    var filters: MessageFilters? = null
    var filterText: String? = null
    /**
     * The 1-based page that the next paged request asks for. Only a successful reply advances it.
     */
    var pageNumber = 1
    /**
     * Normally 20. onResume enlarges it so a single request reloads every shown row, and the next
     * successful getMessages sets it back to 20.
     */
    var pageSize = 20
    /**
     * Declared as a property initializer so it is registered while the fragment is constructed,
     * which ActivityResult requires to happen before the fragment is started.
     */
    private val filterResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The filter screen sends its filters back as a JSON string in the "filters"
                // extra.
                val jsonString = result.data?.getStringExtra("filters")
                filters =
                    Gson().fromJson(jsonString, object : TypeToken<MessageFilters>() {}.type)
                setupFiltersAdapter()
                if (filters?.isDeleted == true) {
                    // The list is cleared without resetMessages, which would also start a normal
                    // getMessages request; the deleted list is loaded by getDeletedMessages only.
                    pageNumber = 1
                    messages.clear()
                    binding.loadingView.root.visibility = View.VISIBLE
                    getDeletedMessages()
                } else {
                    // Any other filter reloads normal messages from page 1 with the new filters.
                    resetMessages()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Refresh starts again at page 1 and picks the loader that matches the active filter.
        binding.pullRefresh.setOnRefreshListener {
            pageNumber = 1
            messages.clear()
            if (filters?.isDeleted == true) getDeletedMessages() else getMessages(false)
        }
        binding.btnSelectAll.setOnClickListener {
            // Acts only while a profile is selected. The 0.6 alpha marks "all profiles", and the
            // profile click sets it back to 1.
            if (selectedProfileId != null) {
                (binding.rvProfiles.adapter as HomeProfilesAdapter?).notNull {
                    it.deselectAllProfiles()
                    selectedProfileId = null
                    binding.btnSelectAll.alpha = 0.6f
                    resetMessages()
                }
            }
        }
        // The navigation icon opens the drawer of the host activity.
        binding.toolbar.setNavigationOnClickListener {
            (activity as HomeActivity).openDrawer()
        }
        (binding.toolbar.menu.getItem(0).actionView as SearchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting a search drops any filters and calls getMessages with shouldClear
                // true, so the reply replaces the list. Returning false leaves the SearchView's
                // default submit handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    pageNumber = 1
                    filterText = query
                    filters = null
                    binding.layFilters.visibility = View.GONE
                    binding.loadingView.root.visibility = View.VISIBLE
                    getMessages(true)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }

            })
        // Expanding the search item is always allowed.
        binding.toolbar.menu.getItem(0).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search box reloads from page 1 only if a search term was applied.
            // Returning true lets the collapse go ahead.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                filterText.notNull {
                    filterText = null
                    resetMessages()
                }
                return true
            }

        })
        // The result is handled by filterResultLauncher.
        binding.btnFilter.setOnClickListener {
            filterResultLauncher.launch(Intent(context, HomeFilterActivity::class.java))
        }
        // Clears only the filters, hides the chip row and reloads page 1. Any search term stays
        // applied.
        binding.btnClearFilters.setOnClickListener {
            filters = null
            binding.layFilters.visibility = View.GONE
            resetMessages()
        }
        // The loader stays visible until the first reply. That first load is started in onResume,
        // not here.
        binding.loadingView.root.visibility = View.VISIBLE
        setupProfilesAdapter()
        addScrollerListener()
        checkTenantSubscriptions()
        return binding.root
    }

    /**
     * Shows the no-subscription view when the stored profile info is missing or lists no
     * subscriptions. setupMessagesAdapter reads this visibility to decide whether to show the
     * empty view.
     */
    private fun checkTenantSubscriptions() {
        context.notNull { context ->
            binding.noSubscriptionView.root.visibility =
                if (LocalPreferences.getProfileInfo(context)?.subscriptions.isNullOrEmpty()) View.VISIBLE
                else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume only when no filters are set. When rows are already shown,
        // pageSize grows by their count, and shouldClear sends no page number. Example: with 40
        // rows shown, pageSize becomes 60, and a 40-row reply sets pageNumber to (40 + 19) / 20 +
        // 1 = 3.
        if (filters == null) {
            if (messages.isNotEmpty()) {
                pageSize += messages.size
                pageNumber = 1
            }
            getMessages(true)
        }
    }

    private fun showHideProfiles(show: Boolean) {
        binding.rvProfiles.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnSelectAll.visibility = if (show) View.VISIBLE else View.GONE
        binding.txtProfilesHeader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Restarts the list at page 1. It passes shouldClear false, so page 1 is sent explicitly, and
     * the list is emptied before the request is made.
     */
    fun resetMessages() {
        pageNumber = 1
        messages.clear()
        binding.loadingView.root.visibility = View.VISIBLE
        getMessages(false)
    }

    /**
     * Sub-profiles are read from local preferences. With none, the profile row, its header and the
     * select-all button are hidden.
     */
    private fun setupProfilesAdapter() {
        context.notNull { context ->
            val profiles =
                LocalPreferences.getProfileInfo(context)?.subProfiles
            if (profiles.isNullOrEmpty()) {
                showHideProfiles(false)
            } else {
                binding.rvProfiles.adapter =
                    HomeProfilesAdapter(profiles) { profile, position ->
                        if (selectedProfileId == null || profile.id != selectedProfileId) {
                            (binding.rvProfiles.adapter as HomeProfilesAdapter).deselectAllProfiles()
                            (binding.rvProfiles.adapter as HomeProfilesAdapter).selectProfile(
                                position
                            )
                            // Clicking a different profile selects it and reloads. Clicking the
                            // profile that is already selected reloads nothing but still sets the
                            // alpha.
                            selectedProfileId = profile.id
                            resetMessages()
                        }
                        binding.btnSelectAll.alpha = 1f
                    }
                showHideProfiles(true)
            }
        }
    }

    /**
     * Appends data to messages. It then either gives the grown list to the existing adapter or
     * creates the adapter once.
     */
    fun setupMessagesAdapter(data: List<Message>) {
        messages.addAll(data)
        if (binding.rvMessages.adapter != null) {
            (binding.rvMessages.adapter as HomeMessagesAdapter).updateData(messages)
        } else {
                binding.rvMessages.adapter = HomeMessagesAdapter(
                    binding.rvMessages.context,
                    messages
            ) { clickedMessage, position ->
                val message = messages.getOrNull(position)
                // The row is marked read in the list before the preview opens. getOrNull leaves an
                // out-of-range position unchanged, and the preview receives the clicked message's
                // id.
                message?.isRead = true
                startActivity(
                    Intent(binding.rvMessages.context, MessagePreviewActivity::class.java).putExtra(
                        "message_id",
                        clickedMessage.id
                    )
                )
            }
        }
        // The empty view appears only when there are no rows and the no-subscription view is not
        // already showing.
        binding.nothingToShowView.root.visibility =
            if (messages.isEmpty() && binding.noSubscriptionView.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun setupFiltersAdapter() {
        // Builds the chip labels in a fixed order. Null filters leave the row as it is, and a
        // filter set with no labels hides it.
        filters.notNull { filters ->
            val data = mutableListOf<String>()
            if (filters.isDeleted == true) {
                data.add(getString(R.string.deleted_messages))
            }
            if (filters.isUrgent == true) {
                data.add(getString(R.string.urgent_messages))
            }
            if (filters.isUnread == true) {
                data.add(getString(R.string.unread_messages))
            }
            if (filters.isFavorite == true) {
                data.add(getString(R.string.favorite_messages))
            }
            // Dates are shown reformatted as dd/MM/yyyy.
            filters.startDate.notNull {
                data.add(it.formattedDate(toFormat = "dd/MM/yyyy"))
            }
            filters.endDate.notNull {
                data.add(it.formattedDate(toFormat = "dd/MM/yyyy"))
            }
            filters.tenantName.notNull {
                data.add(it)
            }
            filters.categoryName.notNull {
                data.add(it)
            }
            filters.subjectName.notNull {
                data.add(it)
            }
            binding.rvFilters.adapter = FiltersDisplayAdapter(data)
            binding.layFilters.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun addScrollerListener() {
        binding.nestedScroll.setOnScrollChangeListener { v: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            // on scroll change we are checking when users scroll as bottom.
            // The list loader shows while a page loads, so the bottom reached again meanwhile asks
            // for nothing more.
            if (v.getChildAt(v.childCount - 1).bottom - (v.height + v.scrollY) == 0 && binding.listLoadingView.root.visibility != View.VISIBLE) {
                // at the bottom: show the list loader and load the next page.
                binding.listLoadingView.root.visibility = View.VISIBLE
                // Uses the current pageNumber, so this appends the next page of the list shown.
                if (filters?.isDeleted == true) getDeletedMessages() else getMessages(false)
            }
        }

    }

    fun showGuideShowCaseIfNeeded() {
        // singleUse with the id SHOWCASE_HOME makes the library show this hint only once.
        val sequence = MaterialShowcaseView.Builder(activity)
        sequence.setTarget(binding.btnFilter)
            .setDismissText(getString(R.string.ok))
            .setContentText(getString(R.string.filter_message_here))
            .setDelay(500).singleUse("SHOWCASE_HOME").show()
    }

    /**
     * With shouldClear true no page number is sent, and the current list is replaced only once a
     * successful reply arrives.
     */
    private fun getMessages(shouldClear: Boolean) {
        context.notNull { context ->
            Api.getMessages(
                context = context,
                pageNumber = if (shouldClear) null else pageNumber,
                pageSize = pageSize,
                filterText = filterText,
                startTime = filters?.startDate,
                endTime = filters?.endDate,
                recipientId = selectedProfileId,
                isRead = if (filters?.isUnread == true) false else null,
                isUrgent = filters?.isUrgent,
                tenantId = filters?.tenantId,
                isCalendar = false,
                isFavorite = filters?.isFavorite,
                categoryId = filters?.categoryId,
                subjectId = filters?.subjectId
            ) { status, data ->
                binding.loadingView.root.visibility = View.GONE
                // All three loaders are hidden whether the request succeeded or failed.
                binding.pullRefresh.isRefreshing = false
                binding.listLoadingView.root.visibility = View.GONE
                if (status) {
                    // Undoes the larger page size set in onResume.
                    pageSize = 20
                    // The next scroll or refresh asks for the following page. This only happens on
                    // success, so after a failure the same page is requested again. A reply to a
                    // request without a page number holds the list from its start, so the next
                    // page follows the rows it holds (35 rows: page 3 of 20).
                    pageNumber = if (shouldClear) (data.orEmpty().size + pageSize - 1) / pageSize + 1 else pageNumber + 1
                    data.notNull {
                        // The old rows stay visible until the new data has arrived.
                        if (shouldClear) {
                            messages.clear()
                        }
                        setupMessagesAdapter(it)
                        // Runs after every successful load. The single-use id keeps the hint from
                        // showing again.
                        showGuideShowCaseIfNeeded()
                    }
                } else {
                    (context).notNull {
                        // A failure shows an error dialog with only an OK button.
                        Utils.showDialog(
                            it,
                            it.getString(R.string.error),
                            it.getString(R.string.something_went_wrong),
                            null,
                            null,
                            it.getString(R.string.ok),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Always uses a page size of 20 and sends fewer filters than getMessages: no dates, profile,
     * category, subject or favorite.
     */
    private fun getDeletedMessages() {
        context.notNull { context ->
            Api.getDeletedMessages(
                context = context,
                pageNumber = pageNumber,
                pageSize = 20,
                filterText = filterText,
                isRead = if (filters?.isUnread == true) false else null,
                isUrgent = filters?.isUrgent,
                tenantId = filters?.tenantId
            ) { status, data ->
                binding.loadingView.root.visibility = View.GONE
                binding.pullRefresh.isRefreshing = false
                binding.listLoadingView.root.visibility = View.GONE
                // Unlike getMessages, this shows no dialog on failure.
                if (status) {
                    // Advances on success even when data is null.
                    pageNumber += 1
                    data.notNull {
                        setupMessagesAdapter(it)
                    }
                }
            }
        }
    }
}
