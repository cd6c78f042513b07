/*
 * Shows reminders in a RecyclerView, each row giving the title, the full date and its day and
 * month parts. The edit button passes the row's Reminder to editClickListener, and a tap elsewhere
 * on the row opens MessagePreviewActivity for its userMessageId. Once a new time is chosen,
 * updateReminder writes it into the matching Reminder and redraws the list.
 */
package b12.b12.adapters.reminder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.message.Reminder
import java.util.Date

/**
 * The adapter holds the list it was given, not a copy, so the Reminder objects it edits are the
 * ones the caller holds.
 */
class RemindersAdapter(var context: Context, private var reminders: List<Reminder>, var editClickListener: (Reminder) -> (Unit)) : RecyclerView.Adapter<RemindersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = reminders.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        reminders[position].notNull { reminder ->
            holder.txtTitle.text = reminder.messageTitle
            holder.txtDate.text = reminder.reminderTime.formattedDate()
            // The same reminderTime is formatted three times, with "dd" and "MMM" picking out the
            // day of month and the short month name.
            holder.txtDay.text = reminder.reminderTime.formattedDate(toFormat = "dd")
            holder.txtMonth.text = reminder.reminderTime.formattedDate(toFormat = "MMM")

            holder.btnEdit.setOnClickListener {
                editClickListener.invoke(reminder)
            }
            holder.itemView.setOnClickListener {
                // The id travels under the extra key "message_id", which is the key
                // MessagePreviewActivity has to read.
                context.startActivity(Intent(context, MessagePreviewActivity::class.java).putExtra("message_id", reminder.userMessageId))
            }
        }
    }

    fun updateReminder(reminder: Reminder, newDate: Date) {
        // Rows are matched by reminderId, not by object identity; if no id matches, nothing
        // changes but the list is still redrawn.
        reminders.firstOrNull { it.reminderId == reminder.reminderId }?.apply {
            reminderTime = newDate.dateToString()
        }
        // Every row is rebound because the changed row's position is not tracked.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDay: TextView = itemView.findViewById(R.id.txt_day)
        val txtMonth: TextView = itemView.findViewById(R.id.txt_month)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
        val btnEdit: ImageButton = itemView.findViewById(R.id.btn_edit)
    }
}
