/*
 * Fetches the user's reminders from the API when the activity is created, lists them, and lets the
 * user move one to a new date and time. getReminders shows the loading view and, on success, hands
 * the list to setupRemindersAdapter. Tapping a row opens a date-time picker, and the picked date
 * goes to editReminder. editReminder sends the update and, on success, changes that row in the
 * existing adapter. Both API callbacks hide the loading view and show the same error dialog on
 * failure.
 */
package b12.b12.activities.reminder

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.reminder.RemindersAdapter
import b12.b12.databinding.ActivityRemindersBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.message.Reminder
import b12.b12.models.message.ReminderRequest
import java.util.Date

/**
 * Shows the reminders of the user.
 *
 */
class RemindersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRemindersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before getReminders, because
        // every later callback reaches its views through it.
        binding = ActivityRemindersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        getReminders()
    }

    // SETUP

    /**
     * Setup remindersAdapter.
     */
    private fun setupRemindersAdapter(data: List<Reminder>) {
        binding.rvReminders.apply {
            // The adapter is rebuilt each time this runs. Its row callback passes the picker's
            // result through notNull, so editReminder receives a non-null Date.
            adapter = RemindersAdapter(context, data) { reminder ->
                Utils.showDateTimePicker(context, supportFragmentManager) { date ->
                    date.notNull {
                        editReminder(reminder, it)
                    }
                }
            }
            // If the call succeeded with no reminders, the placeholder view is shown in place of
            // the list.
            binding.nothingToShowView.root.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    // EDIT REMINDER

    /**
     * Edit the [reminder] with the [date].
     */
    fun editReminder(reminder: Reminder, date: Date) {
        // The loading view stays visible until the update callback runs, whatever the result.
        binding.loadingView.root.visibility = View.VISIBLE
        Api.updateUserReminder(
            context = this,
            request = ReminderRequest(
                reminderId = reminder.reminderId,
                reminderTime = date.dateToString(),
                userMessageId = reminder.userMessageId
            )
        ) {
            binding.loadingView.root.visibility = View.GONE
            // On success, only the adapter's copy changes and the list is not fetched again. The
            // nullable cast means nothing changes if no adapter has been set yet.
            if (it) {
                (binding.rvReminders.adapter as RemindersAdapter?)?.updateReminder(reminder, date)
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

    // GET REMINDERS

    /**
     * Call API to get the reminders of the user.
     */
    private fun getReminders() {
        binding.loadingView.root.visibility = View.VISIBLE
        Api.getUserReminders(this) { success, reminders ->
            binding.loadingView.root.visibility = View.GONE
            if (success) {
                // A successful call with null reminders is treated as an empty list, so the
                // placeholder appears.
                setupRemindersAdapter(reminders ?: ArrayList())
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
