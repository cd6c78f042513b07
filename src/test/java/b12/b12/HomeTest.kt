package b12.b12

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import b12.b12.activities.about.AboutB12Activity
import b12.b12.activities.busTrips.ActiveTripsActivity
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.home.WelcomeActivity
import b12.b12.activities.home.fragments.HomeFragment
import b12.b12.activities.login.CountryActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.activities.profile.CreateEditProfileActivity
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.LocalPreferences
import b12.b12.models.message.Message
import b12.b12.models.message.MessageStatusRequest
import b12.b12.models.user.DeviceInfo
import b12.b12.models.user.LogoutRequest
import b12.b12.models.user.Profile
import b12.stubs.server.StubServer

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Home (issue 9): the shell and its drawer, the inbox, its filter screen, the calendar and the schools. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class HomeTest {
    /**
     * Every test gets its own stub server from this rule.
     */
    @get:Rule val server = ServerRule()

    /**
     * The seeded inbox titles in the order Home lists them. Several tests compare against this
     * whole list.
     */
    private val all = listOf("School closed tomorrow", "Mathematics quiz", "Homework: fractions", "Science fair", "Lab safety form",
        "Parent-teacher meeting", "Photo day", "Your lost item was delivered", "Welcome back to school", "Bus route change",
        "Welcome to Cedar Academy")

    /** Signs in and opens Home as Welcome does. */
    private fun start(): Activity {
        signIn()
        // Settles after following so the delayed hint and the image loads have finished before
        // tests look.
        return follow(launch(HomeActivity::class.java)).also { settle() }
    }

    /** Lets delayed work run (the hint's delay, Picasso's deliveries). */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50) }

    /**
     * Searches depth-first and matches only shown TextViews whose text is exactly equal; the first
     * match wins.
     */
    private fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(root: View, text: String) {
        var v = find(root, text) ?: error("no \"$text\" shown")
        // Climbs to the nearest clickable ancestor, because rows and chips take the click rather
        // than their text.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)
    private fun nav(home: Activity, item: Int) { home.view<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = item; follow(home, 500) }
    /**
     * Counts only the RecyclerView's attached children, so every assertion on titles relies on all
     * rows being laid out.
     */
    private fun rows(home: Activity) = home.view<RecyclerView>(R.id.rv_messages).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun titles(home: Activity) = rows(home).map { it.findViewById<TextView>(R.id.txt_title).text.toString() }

    private fun scrollToEnd(home: Activity) {
        val scroll = home.view<NestedScrollView>(R.id.nested_scroll)
        // Scrolls to the bottom: content height minus viewport height.
        scroll.scrollTo(0, scroll.getChildAt(0).height - scroll.height)
        follow(home, 500)
    }

    private fun pullToRefresh(home: Activity) {
        // what the layout's swipe gesture ends in
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(home.view<SwipeRefreshLayout>(R.id.pull_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Calling the listener directly skips the gesture, so only the refresh it triggers is
        // tested.
        follow(home, 500)
    }

    private fun search(home: Activity, text: String?) {
        val item = home.view<Toolbar>(R.id.toolbar).menu.getItem(0)
        // A null text collapses the search and closes it. Otherwise the query is set and
        // submitted, which the true argument requests.
        if (text == null) item.collapseActionView() else { item.expandActionView(); (item.actionView as SearchView).setQuery(text, true) }
        follow(home, 500)
    }

    private fun openFilter(home: Activity): Activity {
        home.view<View>(R.id.btn_filter).performClick()
        // Waits until both seeded schools are listed, because the filter screen loads them
        // asynchronously.
        return follow(home).also { f -> idleUntil { f.view<RecyclerView>(R.id.rv_tenants).childCount == 2 } }
    }

    private fun applyFilter(home: Activity, filter: Activity) {
        filter.view<View>(R.id.btn_apply).performClick()
        // Hands the filter's result to Home by hand. Robolectric does not deliver it by itself.
        shadowOf(home).receiveResult(filter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        follow(home, 500)
    }

    /** Opens a date field's MaterialDatePicker and confirms the day it offers (today). */
    private fun pickToday(filter: Activity, field: Int) {
        filter.view<View>(field).performClick()
        follow(filter, 300)
        // Takes the last picker because earlier ones can still sit in the fragment manager.
        val picker = (filter as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last()
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        follow(filter, 300)
    }

    /**
     * Marks messages deleted through the API directly, without the UI, and fails the test if the
     * server refuses.
     */
    private fun deleteOnServer(vararg ids: Long) =
        assertTrue(await { done -> Api.updateMessageStatus(context(), ids.map { MessageStatusRequest(messageId = it, isDeleted = true) }, done) })

    /**
     * Collects the day cells by the CalendarDay each one carries as its tag.
     */
    private fun cells(home: Activity) = mutableMapOf<CalendarDay, TextView>().also { found ->
        fun walk(v: View) {
            (v.tag as? CalendarDay)?.let { found[it] = v as TextView }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(home.view(R.id.calendarView))
    }

    /**
     * A day counts as dotted when its cell text carries any span.
     */
    private fun dotted(home: Activity) = cells(home).filterValues { c -> (c.text as? Spanned)?.let { it.getSpans(0, it.length, Any::class.java).isNotEmpty() } == true }.keys
    private fun day(d: LocalDate) = CalendarDay.from(d.year, d.monthValue, d.dayOfMonth)

    /** Shows the month of [d] (this month or a later one) in the calendar. */
    private fun showMonth(home: Activity, d: LocalDate) {
        // Pages only forward, so a month before the shown one would never be reached.
        while (day(d) !in cells(home).keys) { tap(home.view(R.id.calendarView), "›"); follow(home, 500) }
    }

    /** What the stand-in server logged while [block] ran. */
    private fun serverLog(block: () -> Unit): String {
        val out = System.out
        val seen = ByteArrayOutputStream()
        // Tees stdout: everything still reaches the console and is also copied. The copy is
        // synchronized because the server writes from its own threads.
        System.setOut(PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { out.write(b); synchronized(seen) { seen.write(b) } }
        }, true))
        // Stdout is restored even when the block throws.
        try { block() } finally { System.setOut(out) }
        return synchronized(seen) { seen.toString() }
    }

    @Test fun homeSendsTheDeviceAndItsDrawerOpensProfilesAndLogsOut() {
        val home = start()
        val device = StubServer.kept<DeviceInfo>().single()
        assertEquals(2, device.deviceOs) // OperatingSystemType.Android
        assertEquals("a1b2c3d4e5f60718" to "4.4.1", device.deviceId to device.appVersion)

        val drawer = home.view<NavigationView>(R.id.navigation_drawer)
        home.view<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).open()
        settle()
        savePng(home, File("target/home/drawer.png"))
        assertTrue(texts(home).containsAll(listOf("Huda Haddad", "My profile", "Reminders", "About", "Log out", "Omar", "Lina")))
        tap(drawer, "Lina")
        // Tapping a child's name starts a screen carrying that child's profile as JSON.
        assertEquals(1003L, Gson().fromJson(started().getStringExtra("profile"), Profile::class.java).id)
        drawer.menu.performIdentifierAction(R.id.menu_my_profile, 0)
        assertEquals(CreateEditProfileActivity::class.java.name to 1001L,
            started().let { it.component!!.className to Gson().fromJson(it.getStringExtra("profile"), Profile::class.java).id })
        drawer.menu.performIdentifierAction(R.id.menu_about, 0)
        assertEquals(AboutB12Activity::class.java.name, started().component!!.className)

        drawer.menu.performIdentifierAction(R.id.menu_logout, 0)
        follow(home, 300)
        assertTrue(texts(home).containsAll(listOf("Log out", "Are you sure?")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        follow(home, 300)
        assertFalse(home.isFinishing)
        assertTrue(StubServer.kept<LogoutRequest>().isEmpty())

        drawer.menu.performIdentifierAction(R.id.menu_logout, 0)
        follow(home, 300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming clears the token, reports the logout, and goes back to the country screen.
        val next = follow(home)
        assertTrue(next is CountryActivity && home.isFinishing)
        assertEquals(null, LocalPreferences.getAccessToken(context()))
        val logout = StubServer.kept<LogoutRequest>().single()
        assertEquals(0 to "a1b2c3d4e5f60718", logout.logoutInitiator to logout.deviceId)
    }

    @Test fun tenDaysAfterSignInHomeAsksForAReview() {
        signIn()
        launch(WelcomeActivity::class.java)
        // the sign-in time as Welcome recorded it, ten days back
        LocalPreferences.saveLoginDate(context(), Instant.parse(LocalPreferences.getLoginDate(context())).minus(Duration.ofDays(10)).toString())
        follow(launch(HomeActivity::class.java))
        // Play review's request (the Play Store, which would show it, is not here)
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
    }

    @Test fun inboxShowsTheMessagesMarksThemAndOpensOne() {
        val home = start()
        savePng(home, File("target/home/inbox.png"))
        assertEquals(all, titles(home))
        val title = { t: String -> rows(home)[all.indexOf(t)].findViewById<TextView>(R.id.txt_title) }
        // A null typeface counts as 0, which is Typeface.NORMAL.
        assertEquals(Typeface.BOLD, title("Mathematics quiz").typeface?.style ?: 0)
        assertEquals(Typeface.NORMAL, title("Photo day").typeface?.style ?: 0)
        assertEquals(context().getColor(R.color.red), title("School closed tomorrow").currentTextColor)
        assertTrue(texts(home).contains("Filter your messages here"))
        tap(home.window.decorView, "OK")
        assertFalse(texts(home).contains("Filter your messages here"))

        // Row 1 is "Mathematics quiz". Afterwards the server's favourites list it together with
        // "Science fair".
        rows(home)[1].findViewById<View>(R.id.btn_favorite).performClick()
        follow(home, 500)
        val favourites = await<List<Message>?> { done -> Api.getMessages(context(), isFavorite = true) { _, list -> done(list) } }
        assertEquals(listOf("Mathematics quiz", "Science fair"), favourites!!.map { it.title })

        // Row 3 is "Science fair", which opens message 304.
        rows(home)[3].performClick()
        val open = started()
        assertEquals(MessagePreviewActivity::class.java.name to 304L, open.component!!.className to open.getLongExtra("message_id", 0))
    }

    @Test fun aChildsChipShowsTheirMessagesPageByPage() {
        val home = start()
        val inbox = (home as FragmentActivity).supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val lina = listOf("School closed tomorrow", "Mathematics quiz", "Science fair", "Lab safety form", "Welcome back to school",
            "Welcome to Cedar Academy")
        // A small page size makes Lina's six messages take two pages.
        inbox.pageSize = 4
        tap(home.view(R.id.rv_profiles), "Lina")
        follow(home, 500)
        assertEquals(lina.take(4), titles(home))
        inbox.pageSize = 4
        val scroll = home.view<NestedScrollView>(R.id.nested_scroll)
        val end = scroll.getChildAt(0).height - scroll.height
        // the bottom is reached twice before page 2 answers: it is asked for once
        assertTrue(serverLog { scroll.scrollTo(0, end); scroll.scrollTo(0, end - 1); scrollToEnd(home) }.contains("Page=2&PageSize=4&RecipientId=1003"))
        // Page 2 is appended after page 1 in order, with no duplicates.
        assertEquals(lina, titles(home))
        home.view<View>(R.id.btn_selectAll).performClick()
        follow(home, 500)
        // Select-all drops the child filter and shows the whole inbox again.
        assertEquals(all, titles(home))
    }

    @Test fun comingBackReloadsTheShownPagesAndTheNextPageFollowsThem() {
        signIn()
        StubServer.copyMessage(303, 24) // 35 messages
        val control = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        val home = follow(control.get()).also { settle() }
        // The first load shows one page of 20 out of 35.
        assertEquals(20, titles(home).size)
        // Resuming reloads every shown page, so all 35 come back in one go.
        control.pause().resume() // back from a message
        follow(home, 500)
        assertEquals(35, titles(home).size)
        scrollToEnd(home)
        // At the end nothing more is appended: 35 stay 35.
        assertEquals(35, titles(home).size)
    }

    @Test fun searchFindsMessagesAndClosingItShowsTheInboxAgain() {
        val home = start()
        search(home, "fair")
        assertEquals(listOf("Science fair"), titles(home))
        search(home, "no such words")
        assertEquals(emptyList<String>(), titles(home))
        // An empty result shows the empty state, and closing the search removes it again.
        assertTrue(texts(home).contains("Nothing to show"))
        search(home, null)
        assertEquals(all, titles(home))
        assertFalse(texts(home).contains("Nothing to show"))
    }

    @Test fun theFilterScreenNarrowsTheInboxAndClearingItRestoresIt() {
        val home = start()
        val filter = openFilter(home)
        filter.view<View>(R.id.switch_unread).performClick()
        filter.view<View>(R.id.rad_week).performClick()
        tap(filter.view(R.id.rv_tenants), "Cedar Academy")
        pick(filter.view(R.id.sp_category), "Homework")
        pick(filter.view(R.id.sp_subject), "Mathematics")
        settle()
        savePng(filter, File("target/home/filter.png"))
        val sent = serverLog { applyFilter(home, filter) }
        // The request carries each choice made on the filter screen.
        assertTrue(sent, sent.contains("IsRead=false&TenantId=2&IsCalendar=false&CategoryId=16&SubjectId=31"))
        assertEquals(listOf("Mathematics quiz"), titles(home))
        // The week option starts seven days back and is shown as dd/MM/yyyy.
        val week = LocalDate.now().minusDays(7)
        assertTrue(texts(home).containsAll(listOf("Unread messages", "%02d/%02d/%d".format(week.dayOfMonth, week.monthValue, week.year))))

        home.view<View>(R.id.btn_clearFilters).performClick()
        follow(home, 500)
        assertEquals(View.GONE, home.view<View>(R.id.lay_filters).visibility)
        assertEquals(all, titles(home))

        val back = openFilter(home)
        back.view<View>(R.id.switch_urgent).performClick()
        // The toolbar's first ImageButton is its navigation button. Leaving through it cancels
        // without applying.
        back.view<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map(t::getChildAt).first { it is android.widget.ImageButton } }.performClick()
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
    }

    /** West of UTC the picker's midnight UTC falls on the day before; the end's 23:59:59 there is the next day in UTC. */
    @Test fun aCustomRangeShowsThePickedDaysInTheLocalZone() {
        inZone("America/Chicago") {
            val home = start()
            val filter = openFilter(home)
            filter.view<View>(R.id.rad_custom).performClick()
            pickToday(filter, R.id.et_endDate)
            pickToday(filter, R.id.et_startDate) // a new start clears the end
            assertEquals("", filter.view<TextView>(R.id.et_endDate).text.toString())
            pickToday(filter, R.id.et_endDate)
            // "Today" is taken in the zone inZone sets, which is the day the picker offered.
            val today = java.text.SimpleDateFormat("dd/MM/yyyy").format(java.util.Date())
            assertEquals(listOf(today, today), listOf(R.id.et_startDate, R.id.et_endDate).map { filter.view<TextView>(it).text.toString() })
            applyFilter(home, filter)
            assertEquals(listOf(today, today), home.view<RecyclerView>(R.id.rv_filters).let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txt_name).text.toString() } })
        }
    }

    @Test fun theDeletedFilterListsOnlyDeletedMessagesWhenScrolledRefreshedOrCombined() {
        val home = start()
        var filter = openFilter(home)
        filter.view<View>(R.id.switch_deleted).performClick()
        filter.view<View>(R.id.switch_unread).performClick()
        applyFilter(home, filter)
        assertEquals(emptyList<String>(), titles(home)) // the unread ones are not deleted

        // Deletes six inbox messages. The deleted list then also holds "Old newsletter", which the
        // inbox never showed.
        deleteOnServer(301, 302, 303, 304, 305, 306)
        filter = openFilter(home)
        filter.view<View>(R.id.switch_deleted).performClick()
        applyFilter(home, filter)
        val deleted = listOf("School closed tomorrow", "Homework: fractions", "Science fair", "Lab safety form", "Welcome back to school",
            "Bus route change", "Old newsletter")
        assertEquals(deleted, titles(home))
        // Page 2 is requested from the deleted list, yet no extra or undeleted rows appear.
        assertTrue(serverLog { scrollToEnd(home) }.contains("GetDeleted?Page=2"))
        assertEquals(deleted, titles(home))
        pullToRefresh(home)
        // Refreshing keeps the deleted filter instead of going back to the inbox.
        assertEquals(deleted, titles(home))
    }

    @Test fun theCalendarMarksDatedMessagesAndItsDaySheetOpensOne() {
        val home = start()
        nav(home, R.id.nav_calendar)
        val today = LocalDate.now()
        // Today's cell is marked with a background.
        assertTrue(cells(home).getValue(day(today)).background != null)
        // Day offsets of the seeded dated messages. The first is the meeting, two days on.
        val events = listOf(2L, 3L, 5L, 6L, 7L).map { today.plusDays(it) }
        val meeting = events[0]
        showMonth(home, meeting)
        savePng(home, File("target/home/calendar.png"))
        // Only the events that fall in the shown month can be dotted.
        assertEquals(events.filter { it.month == meeting.month }.map(::day).toSet(), dotted(home))

        cells(home).getValue(day(meeting)).performClick()
        follow(home, 500)
        assertTrue(texts(home).containsAll(listOf("Parent-teacher meeting", "Huda")))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<RecyclerView>(R.id.rv_messages).getChildAt(0).performClick()
        assertEquals(307L, started().getLongExtra("message_id", 0))
        sheet.dismiss()

        // The first day from 1 to 28 with no event. Stopping at 28 keeps the day valid in every
        // month.
        cells(home).getValue(day((1..28).map(meeting::withDayOfMonth).first { it !in events })).performClick()
        follow(home, 500)
        assertTrue(texts(home).contains("Nothing to show"))
        ShadowDialog.getLatestDialog().dismiss()

        val next = meeting.plusMonths(1)
        // The next month is requested from its first to its last day, so a 30-day month ends on
        // day 30.
        assertTrue(serverLog { tap(home.view(R.id.calendarView), "›"); follow(home, 500) }
            .contains("StartTime=%d-%02d-01&EndTime=%d-%02d-%d&IsCalendar=true".format(next.year, next.monthValue, next.year, next.monthValue, next.lengthOfMonth())))
    }

    /** The meeting starts at 16:00 UTC two days on (seed): 01:00 the day after in Tokyo. */
    @Test fun eastOfUtcADotAndItsDaysListAgree() {
        inZone("Asia/Tokyo") {
            val home = start()
            nav(home, R.id.nav_calendar)
            val utcDay = LocalDate.now(ZoneOffset.UTC).plusDays(2)
            showMonth(home, utcDay)
            // In Tokyo the UTC day has no dot. The dot and the meeting both sit on the following
            // day.
            assertFalse(day(utcDay) in dotted(home))
            showMonth(home, utcDay.plusDays(1))
            cells(home).getValue(day(utcDay.plusDays(1))).performClick()
            follow(home, 500)
            assertTrue(texts(home).contains("Parent-teacher meeting"))
        }
    }

    @Test fun aDayWhoseMessageWasDeletedLosesItsMark() {
        val home = start()
        nav(home, R.id.nav_calendar)
        val meeting = LocalDate.now().plusDays(2)
        showMonth(home, meeting)
        assertTrue(day(meeting) in dotted(home))
        deleteOnServer(307)
        // Leaving the calendar and coming back reloads it from the server.
        nav(home, R.id.nav_home)
        nav(home, R.id.nav_calendar)
        showMonth(home, meeting)
        assertFalse(day(meeting) in dotted(home))
    }

    @Test fun aCalendarFailureAnsweringAfterHomeClosedShowsNothing() {
        signIn()
        val control = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        val home = follow(control.get()).also { settle() }
        nav(home, R.id.nav_calendar)
        val dialogs = ShadowDialog.getShownDialogs().size
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // a throw in the answer ends up on the request's own thread
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            StubServer.stop()
            tap(home.view(R.id.calendarView), "›")
            Thread.sleep(500) // the failed request hands its answer to the main looper
            // Home is destroyed before the failed answer is delivered. Idling then delivers it to
            // a closed screen.
            control.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // The late failure must neither crash nor show a new dialog.
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test fun theSchoolsListOpensEachSchoolsPageWithItsOptions() {
        val home = start()
        nav(home, R.id.nav_tenants)
        assertTrue(texts(home).containsAll(listOf("Al-Noor School", "Cedar Academy")))
        tap(home.window.decorView, "Cedar Academy")
        follow(home, 500)
        settle()
        savePng(home, File("target/home/cedar.png"))
        assertTrue(texts(home).containsAll(listOf("Cedar Academy", "Preferences", "About the school", "The services of this school are locked")))
        // Cedar Academy's services are locked, so its page offers no bus trips.
        assertFalse(texts(home).contains("Bus trips"))
        assertTrue(home.view<android.widget.ImageView>(R.id.iv_coverImage).drawable != null)

        home.view<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map(t::getChildAt).first { it is android.widget.ImageButton } }.performClick()
        follow(home, 500)
        tap(home.window.decorView, "Al-Noor School")
        follow(home, 500)
        val options = listOf("Preferences", "Academic", "Bus trips", "Feedback", "Family balance", "Educational apps", "Teams credentials",
            "Child request", "Lost and found", "About the school")
        assertTrue(texts(home).containsAll(options))
        assertFalse(texts(home).contains("The services of this school are locked"))
        tap(home.window.decorView, "Bus trips")
        assertEquals(ActiveTripsActivity::class.java.name, started().component!!.className)
    }

    @Test fun withOneSchoolTheBarOpensItsPageAndWithNoneTheNoSubscriptionStateShows() {
        val home = start()
        val profile = LocalPreferences.getProfileInfo(context())!!
        // the parent's profile as the server would give it with only Cedar Academy
        LocalPreferences.saveProfileInfo(context(), profile.copy(subscriptions = profile.subscriptions.drop(1)))
        nav(home, R.id.nav_tenants)
        assertTrue(texts(home).containsAll(listOf("Cedar Academy", "About the school")))
        // With a single school, that school is selected without asking.
        assertEquals(2, LocalPreferences.getSelectedTenantId(context()))

        LocalPreferences.saveProfileInfo(context(), profile.copy(subscriptions = emptyList()))
        StubServer.stop() // so that the start's refresh cannot bring the schools back
        val none = launch(HomeActivity::class.java)
        follow(none)
        // The no-subscription state shows together with the failed refresh's error, but the
        // empty-list text does not.
        assertTrue(texts(none).containsAll(listOf("You are not subscribed to any school yet", "Something went wrong")))
        assertFalse(texts(none).contains("Nothing to show"))
        // The server is started again after being stopped for the last part of this test.
        StubServer.start()
    }
}
