/*
 * Shows a month calendar that puts dots on days with messages and, when a day is tapped, lists
 * that day's messages in a bottom sheet. Each resume or month change requests the messages for
 * that month. A successful answer is kept in messages and turned into dots that replace the
 * previous dot decorator. A day tap filters the kept list by comparing yyyy-MM-dd strings, so it
 * reflects the last successful load. A message with no end marks its start day, and one with an
 * end marks every day from start to end.
 */
package b12.b12.activities.home.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.activities.home.HomeActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.adapters.home.CalendarMessagesAdapter
import b12.b12.databinding.FragmentCalendarBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.EventDecorator
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Extensions.Companion.toDate
import b12.b12.main.helpers.HighlightDecorator
import b12.b12.main.helpers.Utils
import b12.b12.models.message.Message
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar
import java.util.TimeZone

// Message times are UTC (they end in Z, which X reads as that zone), as formattedDate reads them,
// so a day's dot and its list agree in every zone.
private const val UTC_TIME = "yyyy-MM-dd'T'HH:mm:ssX"

class CalendarFragment : Fragment() {

    lateinit var binding: FragmentCalendarBinding

    /**
     * Last successful load, null until one arrives; filterMessagesForDay works inside
     * messages.notNull, so while this is null a day tap opens no sheet.
     */
    var messages: List<Message>? = null

    /**
     * Decorator that holds the current dots, kept so addDotsToCalendar can remove it before adding
     * the next one.
     */
    private var eventDecorator: EventDecorator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCalendarBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            (activity as HomeActivity).openDrawer()
        }

        // CalendarDay months start at 1 and Calendar months at 0, so March arrives as 3 and is
        // passed on as 2.
        binding.calendarView.setOnMonthChangedListener { widget, date ->
            updateCalendar(date.year, date.month - 1, date.day)
        }

        binding.calendarView.setOnDateChangedListener { widget, date, selected ->
            val calendar = Calendar.getInstance()
            // The tapped day at local midnight gives a device-zone yyyy-MM-dd string to match
            // against the messages' days.
            calendar.set(date.year, date.month - 1, date.day, 0, 0)
            binding.txtSelectedDate.text =
                dateToString(
                    calendar.time, "EEE, MMM dd", TimeZone.getDefault().id)
            filterMessagesForDay(dateToString(calendar.time, "yyyy-MM-dd", TimeZone.getDefault().id))
        }

        context.notNull {
            binding.calendarView.addDecorator(
                HighlightDecorator(it)
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the month on screen each time the fragment resumes, so the dots come from a
        // fresh request.
        val year = binding.calendarView.currentDate.year
        val month = binding.calendarView.currentDate.month - 1
        updateCalendar(year, month, binding.calendarView.currentDate.day)
    }

    private fun updateCalendar(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // The day only places the calendar inside the wanted month, whose first and last days
        // bound the request.
        calendar.set(year, month, day)
        getMessages(Utils.getFirstDayOfMonth(calendar), Utils.getLastDayOfMonth(calendar))
    }

    fun addDotsToCalendar(messages: List<Message>) {

        val events = mutableListOf<CalendarDay>()

        messages.forEach { message ->
            if (message.startTime != null && message.endTime == null) {
                // A start that doesn't parse adds no dot.
                val startDate = message.startTime.toDate(UTC_TIME)
                startDate.notNull {
                    // Calendar.getInstance uses the device zone, so the UTC start lands on the
                    // local day; 23:30Z falls on the next day in a zone one hour or more ahead of
                    // UTC.
                    val startCalendar = Calendar.getInstance().apply { time = it }

                    val calendarDay = CalendarDay.from(
                        startCalendar.get(Calendar.YEAR),
                        startCalendar.get(Calendar.MONTH) + 1, // Calendar months are zero-based
                        startCalendar.get(Calendar.DAY_OF_MONTH)
                    )

                    events.add(calendarDay)
                }
            } else if (message.startTime != null && message.endTime != null){
                val startDate = message.startTime.toDate(UTC_TIME)
                val endDate = message.endTime.toDate(UTC_TIME)

                if (startDate != null && endDate != null) {
                    val startCalendar = Calendar.getInstance().apply { time = startDate }
                    val endCalendar = Calendar.getInstance().apply { time = endDate }

                    // Walks forward one day at a time from the start's time of day; with start day
                    // 1 at 10:00 and end day 3 at 08:00, it adds days 1 and 2 and stops, because
                    // day 3 at 10:00 is not before the end.
                    while (startCalendar.before(endCalendar)) {
                        val calendarDay = CalendarDay.from(
                            startCalendar.get(Calendar.YEAR),
                            startCalendar.get(Calendar.MONTH) + 1,
                            startCalendar.get(Calendar.DAY_OF_MONTH)
                        )
                        events.add(calendarDay)
                        startCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    // The end's own day is added here, since the walk above can stop short of it.
                    val calendarDay = CalendarDay.from(
                        endCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.MONTH) + 1,
                        endCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    events.add(calendarDay)
                }
            }
        }

        // The previous load's dots go first, so a day that no longer has a message is unmarked.
        eventDecorator?.let { binding.calendarView.removeDecorator(it) }
        // requireContext throws once the fragment is detached, so a load answering after that adds
        // no dots.
        if (events.isNotEmpty() && context != null) {
            binding.calendarView.addDecorator(
                EventDecorator(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                    events
                ).also { eventDecorator = it }
            )
        }

    }

    /**
     * date is a device-zone yyyy-MM-dd string built by the day-tap listener.
     */
    private fun filterMessagesForDay(date: String) {
        val messagesOnSelectedDate = mutableListOf<Message>()
        messages.notNull {
            it.forEach { message ->

                if ((!message.startTime.isNullOrBlank() && message.endTime.isNullOrBlank()) &&
                    date == message.startTime.formattedDate(toFormat = "yyyy-MM-dd")) {
                    messagesOnSelectedDate.add(message)
                } else if (!message.startTime.isNullOrBlank() && !message.endTime.isNullOrBlank()) {

                    val startDate = message.startTime.toDate(UTC_TIME)
                    val endDate = message.endTime.toDate(UTC_TIME)

                    if (startDate != null && endDate != null) {

                        val startCalendar = Calendar.getInstance().apply { time = startDate }
                        val endCalendar = Calendar.getInstance().apply { time = endDate }

                        // The end day is checked on its own because the walk below may stop before
                        // reaching it.
                        val endDay = message.endTime.formattedDate(toFormat = "yyyy-MM-dd")

                        if (date == endDay) {
                            messagesOnSelectedDate.add(message)
                        }

                        while (startCalendar.before(endCalendar)) {
                            if (date == dateToString(
                                    startCalendar.time, "yyyy-MM-dd", TimeZone.getDefault().id) &&
                                !messagesOnSelectedDate.contains(message))
                                messagesOnSelectedDate.add(message)
                            startCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        }

                    }
                }
            }
            // Opens the sheet even when nothing matched; the sheet then shows its empty view.
            showMessagesBottomSheet(messagesOnSelectedDate)
        }
    }

    private fun showMessagesBottomSheet(messages: List<Message>) {

        val dialog = BottomSheetDialog(requireActivity())

        dialog.setContentView(R.layout.bottom_sheet_calendar_layout)
        dialog.setCanceledOnTouchOutside(true)

        val rvMessages = dialog.findViewById<RecyclerView>(R.id.rv_messages)
        val nothingToShowView = dialog.findViewById<View>(R.id.nothingToShowView)

        rvMessages?.let {
            // Tapping a row opens that message's preview by its id.
            it.adapter = CalendarMessagesAdapter(messages) {
                startActivity(Intent(
                    rvMessages.context, MessagePreviewActivity::class.java)
                    .putExtra("message_id", it.id))
            }
        }

        nothingToShowView?.let {
            // An empty list hides nothing but shows nothingToShowView in place of the rows.
            it.visibility = if (messages.isNotEmpty()) View.GONE else View.VISIBLE
        }

        dialog.show()

    }

    private fun getMessages(startDate: String, endDate: String) {

        this.context.notNull {
            // Only startDate and endDate vary between calls; the other arguments are fixed.
            Api.getMessages(
                it,
                null,
                null,
                null,
                startDate,
                endDate,
                null,
                null,
                null,
                null,
                true,
                null,
                null,
                null
            ) { success, messages ->
                binding.loadingView.root.visibility = View.GONE

                if (success) {
                    this.messages = messages
                    // A success with a null list still replaces messages, and orEmpty turns it
                    // into no dots, so the old dots are removed.
                    addDotsToCalendar(messages.orEmpty().toMutableList())
                } else if (isAdded) {
                    // A failure that answers after the fragment has left its screen shows nothing.
                    Utils.showDialog(it, this.getString(R.string.error),
                        this.getString(R.string.something_went_wrong), null, null, this.getString(R.string.ok), null)
                }
            }
        }

    }

}
