/*
 * Shows attachments as item_attachment_list rows with an image and a file name, and reports a
 * tapped row's position to clickListener. Unlike the fixed-list adapters, the caller can swap in a
 * new list later through updateData.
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
 * attachments is a var so that updateData can replace it, and getItemCount and binding always read
 * the current list.
 */
class AttachmentsListAdapter(private var attachments: List<Attachment>, val clickListener: (Int) -> Unit) : RecyclerView.Adapter<AttachmentsListAdapter.ViewHolder>() {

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

            // The index refers to the list as it was at bind time, and after updateData every row
            // is bound again, so indices follow the new list.
            holder.itemView.setOnClickListener {
                clickListener.invoke(position)
            }
        }
    }

    /**
     * Without diffing, notifyDataSetChanged rebinds every row, and passing an empty list clears
     * the view.
     */
    fun updateData(attachments: List<Attachment>) {
        this.attachments = attachments
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
    }
}
