/*
 * Shows attachments as large item_attachment_big rows, each with an image set by
 * Utils.setAttachmentImage and the file name. Tapping a row passes that row's position to the
 * clickListener the caller supplies, and the caller decides what happens next.
 */
package b12.b12.adapters.attachment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.attachment.Attachment

/**
 * The list cannot be replaced after construction, and clickListener gets an index into this same
 * list.
 */
class AttachmentsAdapter(private val attachments: List<Attachment>, val clickListener: (Int) -> Unit) : RecyclerView.Adapter<AttachmentsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_attachment_big, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        attachments[position].notNull {
            Utils.setAttachmentImage(attachments[position], null, holder.ivImage)
            holder.txtName.text = attachments[position].fileName

            // The listener is installed again on every bind, so a recycled row reports the
            // position of the item it now shows.
            holder.itemView.setOnClickListener {
                clickListener.invoke(position)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
    }
}
