/*
 * Shows messages as calendar rows with tenant logo, title, recipients, start date and duration,
 * and passes each tapped Message to clickListener. updateData swaps in a whole new list and
 * redraws every row. Each bind resets every text field, so reused rows keep nothing from an
 * earlier message.
 */
package b12.b12.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.message.Message

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class CalendarMessagesAdapter (
    private var messages: List<Message>,
    internal var clickListener: (Message) -> Unit
) : RecyclerView.Adapter<CalendarMessagesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_message, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        messages[position].notNull { message ->
            Picasso.get().load(if (message.tenantLogoThumbnailUrl.isNullOrBlank()) message.tenantLogoUrl else message.tenantLogoThumbnailUrl).into(holder.ivTenant)
            holder.txtTitle.text = message.title
            // joinToString separates names with ", ", so ["Ann", "Bo"] shows as "Ann, Bo".
            holder.txtRecipients.text = message.messageOriginalRecipientsDisplayName.joinToString()
            // A null startTime sets the text to null, which clears any date left in a reused row.
            holder.txtDate.text = message.startTime?.formattedDate(toFormat = "MMM dd, yyyy hh:mm a")

            // txtDuration is only written when endTime exists; a recycled row's duration is
            // cleared first.
            holder.txtDuration.text = null
            message.endTime.notNull {
                // When startTime is null, "" is passed as the start.
                holder.txtDuration.text = Utils.getDifferenceBetweenDates(message.startTime ?: "", it)
            }

            holder.itemView.setOnClickListener {
                clickListener(message)
            }
        }
    }

    fun updateData(messages: List<Message>){
        this.messages = messages
        // notifyDataSetChanged is used because any number of rows may differ between the old and
        // new lists.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivTenant: CircleImageView = itemView.findViewById(R.id.iv_tenant)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtRecipients: TextView = itemView.findViewById(R.id.txt_recipients)
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
        val txtDuration: TextView = itemView.findViewById(R.id.txt_duration)
    }
}
