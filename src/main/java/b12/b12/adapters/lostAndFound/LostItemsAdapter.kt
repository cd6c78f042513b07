/*
 * Shows lost items as cards with a title, description, image, status and two buttons, and chooses
 * which parts appear from the list's ItemType and each item's requestState. RecyclerView inflates
 * item_lost_item once per holder and binds each position in onBindViewHolder, which sets every
 * text, listener and visibility again so a recycled card keeps nothing from a previous item.
 * Tapping the image opens AttachmentsActivity with the attachments as JSON, and the message button
 * opens MessagePreviewActivity. The request button hands the item to requestClickListener, which
 * decides what requesting or withdrawing does.
 */
package b12.b12.adapters.lostAndFound

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.main.LostItemState
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.lostAndFound.LostItem

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class LostItemsAdapter(
    private var context: Context,
    private var items: List<LostItem>,
    private var itemType: ItemType,
    private val requestClickListener: (item: LostItem) -> Unit
) : RecyclerView.Adapter<LostItemsAdapter.ViewHolder>() {

    companion object {
        /**
         * LOST and REQUESTED only decide whether the status text and message button may show; the
         * rest of the binding is the same for both.
         */
        enum class ItemType {
            LOST, REQUESTED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostItemsAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lost_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LostItemsAdapter.ViewHolder, position: Int) {

        items[position].notNull { item ->
            holder.txtTitle.text = item.title
            holder.txtDescription.text = item.description

            // requestState is compared with each LostItemState value, and any other value clears
            // the status text so a recycled card does not keep a previous item's state.
            when (item.requestState) {
                LostItemState.Denied.value -> {
                    holder.txtStatus.text = context.getString(R.string.denied)
                }
                LostItemState.Pending.value -> {
                    holder.txtStatus.text = context.getString(R.string.pending)
                }
                LostItemState.Complete.value -> {
                    holder.txtStatus.text = context.getString(R.string.complete)
                }
                LostItemState.Canceled.value -> {
                    holder.txtStatus.text = context.getString(R.string.canceled)
                }
                else -> {
                    holder.txtStatus.text = null
                }
            }
            // image
            Picasso.get().load(
                if (item.attachments?.firstOrNull()?.fileThumbnailURL?.isNullOrBlank() == false)
                    item.attachments?.firstOrNull()?.fileThumbnailURL
                else
                    item.attachments?.firstOrNull()?.fileURL
            ).into(holder.ivImage)

            // buttons
            holder.btnRequest.text = context.getString(
                when (item.requestState) {
                    // Pending items get the withdraw label, and every other state gets the request
                    // label, even states whose button is hidden further down.
                    LostItemState.Pending.value -> {
                        R.string.withdraw_item
                    }
                    else -> {
                        R.string.request_item
                    }
                }
            )

            // onClickListener: a recycled row's listener is removed when this item has no attachment
            holder.ivImage.setOnClickListener(null)
            if (!item.attachments.isNullOrEmpty()) {
                // The whole attachments list is sent with position 0, so the viewer opens on the
                // first attachment, the same one whose image was loaded above from
                // fileThumbnailURL when that is not blank, or from fileURL otherwise.
                holder.ivImage.setOnClickListener {
                    context
                        .startActivity(
                            Intent(context, AttachmentsActivity::class.java)
                                .putExtra("attachment_position", 0)
                                .putExtra("attachments", Gson().toJson(item.attachments))
                        )
                }
            }
            // message_id is coreMessageId converted to a Long, and this listener is set even when
            // the button ends up hidden below.
            holder.btnMessage.setOnClickListener {
                context
                    .startActivity(
                        Intent(context, MessagePreviewActivity::class.java)
                            .putExtra("message_id", item.coreMessageId?.toLong())
                    )
            }
            holder.btnRequest.setOnClickListener { requestClickListener(item) }

            // visibility
            holder.btnMessage.visibility = when {
                // The message button needs both a REQUESTED list and a non-blank coreMessageId, so
                // a LOST list never shows it.
                itemType == ItemType.REQUESTED && !item.coreMessageId.isNullOrBlank() -> View.VISIBLE
                else -> View.GONE
            }
            holder.btnRequest.visibility = when {
                // The request button hides only for Denied and Complete and shows for all other
                // states, including ones the status text does not name.
                item.requestState != LostItemState.Denied.value
                        && item.requestState != LostItemState.Complete.value -> View.VISIBLE
                else -> View.GONE
            }
            holder.txtStatus.visibility = when (itemType == ItemType.REQUESTED) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // A blank or missing description hides its view.
            holder.txtDescription.visibility = when {
                !item.description.isNullOrBlank() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtDescription: TextView = itemView.findViewById(R.id.txt_description)
        val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
        val btnMessage: MaterialButton = itemView.findViewById(R.id.btn_message)
        val btnRequest: MaterialButton = itemView.findViewById(R.id.btn_request)
    }
}
