/*
 * Shows attachments as a preview strip of item_attachment_list rows in which one row is
 * highlighted. The selection is stored in each Attachment's isSelected flag, so any other holder
 * of the same objects sees the change too. A tap calls clickListener with the position and then
 * selectAttachment, which moves the flag and redraws every row.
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

class AttachmentsPreviewAdapter(private val attachments: List<Attachment>, val clickListener: (Int) -> Unit) : RecyclerView.Adapter<AttachmentsPreviewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_attachment_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        attachments[position].notNull {
            Utils.setAttachmentImage(attachments[position], null, holder.ivImage)
            holder.txtName.text = attachments[position].fileName

            // The selected row is drawn fully opaque and every other row at 0.4 alpha, so the flag
            // must be set before binding for the highlight to appear.
            if (attachments[position].isSelected)
                holder.itemView.alpha = 1f
            else
                holder.itemView.alpha = 0.4f

            holder.itemView.setOnClickListener {
                // The listener runs before the selection moves, so during that call the flags
                // still mark the previous row.
                clickListener.invoke(position)
                selectAttachment(position)
            }
        }
    }

    /**
     * This clears every flag and then sets the one at index, so with three items, calling it with
     * 2 leaves only item 2 selected. An index outside the list throws after the flags have already
     * been cleared.
     */
    fun selectAttachment(index: Int) {
        attachments.forEach {
            it.isSelected = false
        }
        attachments[index].isSelected = true
        // Every row is redrawn, so the previously highlighted row dims as the new one brightens.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
    }
}
