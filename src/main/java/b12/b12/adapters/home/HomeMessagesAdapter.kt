/*
 * Binds a list of Message objects to rows of R.layout.item_message and sends read and favorite
 * status changes through Api.updateMessageStatus. onBindViewHolder fills each row: the tenant
 * logo, the title, body and date, unread styling, urgency color and the favorite toggle. When a
 * message has attachments, it also installs a nested attachments list. Taps on the favorite toggle
 * and on the row change fields on the shared Message object and then call notifyItemChanged, so
 * the next bind redraws the row from that changed state. updateData swaps in a whole new list.
 */
package b12.b12.adapters.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.adapters.attachment.AttachmentsListAdapter
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.humanizedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.message.Message
import b12.b12.models.message.MessageStatusRequest

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

/**
 * The row click callback runs before the adapter marks the message read. context supplies the
 * color lookups and the context passed to the status API.
 */
class HomeMessagesAdapter(
    val context: Context,
    private var messages: List<Message>,
    val clickListener: ((message: Message, position: Int) -> Unit)
) : RecyclerView.Adapter<HomeMessagesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMessagesAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_message, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return messages.count()
    }

    override fun onBindViewHolder(holder: HomeMessagesAdapter.ViewHolder, position: Int) {
        notNull(messages[position]) { message ->
            Picasso.get().load(if (message.tenantLogoThumbnailUrl.isNullOrBlank()) message.tenantLogoUrl else message.tenantLogoThumbnailUrl).into(holder.ivTenant)
            holder.txtTitle.text = message.title
            holder.txtBody.text = message.bodyText
            // A null lastActivity sets the text to null, so a recycled row does not keep an old
            // date.
            holder.txtDate.text = message.lastActivity?.humanizedDate()
            holder.ivHasComments.visibility = if (message.hasUnreadComments) View.VISIBLE else View.GONE
            holder.btnFavorite.isChecked = message.isFavorite
            // Unread messages show both the title and the date in bold, and read messages show
            // them in normal weight.
            holder.txtTitle.setTypeface(null, if (!message.isRead) Typeface.BOLD else Typeface.NORMAL)
            holder.txtDate.setTypeface(null, if (!message.isRead) Typeface.BOLD else Typeface.NORMAL)
            // Urgent messages get a red title. Every other message explicitly gets dark gray, so a
            // recycled row cannot stay red.
            holder.txtTitle.setTextColor(if (message.isUrgent) ContextCompat.getColor(context, R.color.red) else ContextCompat.getColor(context, R.color.dark_gray))
            
            // ToggleButton has already flipped its checked state when this listener runs, so
            // isChecked holds the new value. That value is stored locally and sent as the favorite
            // status.
            holder.btnFavorite.setOnClickListener {
                message.isFavorite = holder.btnFavorite.isChecked
                updateMessageStatus(arrayListOf(MessageStatusRequest(messageId = message.id, isFavorite = holder.btnFavorite.isChecked)))
                notifyItemChanged(position)
            }
            
            // The nested adapter is replaced on every bind with attachments. Opening an attachment
            // first sends lastReadTime and lastRefreshTime, both set to the current date. It then
            // starts AttachmentsActivity with the tapped index and the whole attachment list
            // serialized as JSON.
            if (message.messageAttachments != null && message.messageAttachments.isNotEmpty()) {
                holder.rvAttachments.adapter = AttachmentsListAdapter(message.messageAttachments) {pos ->
                    updateMessageStatus(arrayListOf(MessageStatusRequest(messageId = message.id, lastReadTime = Date().dateToString(), lastRefreshTime = Date().dateToString())))
                    val intent = Intent(holder.rvAttachments.context, AttachmentsActivity::class.java)
                    intent.putExtra("attachment_position", pos)
                    intent.putExtra("attachments", Gson().toJson(message.messageAttachments))
                    holder.rvAttachments.context.startActivity(intent)
                }
            }
            // Rows without attachments are hidden here. This also hides any adapter left over from
            // a recycled row, because the block above only sets an adapter when attachments exist.
            holder.rvAttachments.visibility = if (!message.messageAttachments.isNullOrEmpty()) View.VISIBLE else View.GONE

            // The listener sees the message before isRead becomes true. The rebind that follows
            // removes the bold styling.
            holder.itemView.setOnClickListener {
                clickListener.invoke(message, position)
                message.isRead = true
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The list is replaced and every row is redrawn, with no per-item diff.
     */
    fun updateData(messages: List<Message>){
        this.messages = messages
        notifyDataSetChanged()
    }
    
    /**
     * The request list goes to the API together with the adapter's context. The third argument is
     * passed as null.
     */
    fun updateMessageStatus(request: List<MessageStatusRequest>) {
        notNull(context){
            Api.updateMessageStatus(it, request, null)
        }
    }

    /**
     * The view lookups happen once per inflated row and are then reused across binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivTenant: CircleImageView = itemView.findViewById(R.id.iv_tenant)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtBody: TextView = itemView.findViewById(R.id.txt_body)
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
        val ivHasComments: ImageView = itemView.findViewById(R.id.iv_hasComments)
        val btnFavorite: ToggleButton = itemView.findViewById(R.id.btn_favorite)
        val rvAttachments: RecyclerView = itemView.findViewById(R.id.rv_attachments)
    }
}
