/*
 * Binds educational materials into rows that show the publish date, an image, the unit and lesson
 * names and the attachment's file name, with one open button. Each bind falls back to empty text
 * for null fields, hides blank unit and lesson labels, and loads the photo with Picasso. When the
 * open button is tapped, a URL-type attachment goes to an ACTION_VIEW intent. Any other attachment
 * is wrapped in a one-item list, serialized with Gson and passed to AttachmentsActivity at
 * position 0.
 */
package b12.b12.adapters.educationalMaterials

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.main.AttachmentFileType
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.materials.EducationalMaterial
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class EducationalMaterialsAdapter(var context: Context, private var materials: List<EducationalMaterial>) : RecyclerView.Adapter<EducationalMaterialsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_educational_material, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return materials.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        materials[position].notNull { material ->
            holder.txtDate.text = material.publishDate?.formattedDate().orEmpty()

            // A blank photo skips loading; a null path clears the image a recycled view showed.
            if (!material.photo.isNullOrBlank()) {
                Picasso.get()
                    .load(material.photo)
                    .into(holder.ivImage)
            } else {
                Picasso.get().load(null as String?).into(holder.ivImage)
            }

            holder.txtUnitName.text = material.unitName.orEmpty()
            holder.txtLessonName.text = material.lessonName.orEmpty()
            // With no attachment the material name is empty, because the name is taken from the
            // attachment's file name.
            holder.txtMaterialName.text = material.attachment?.fileName.orEmpty()

            // Visibility uses isNullOrBlank while the text uses orEmpty, so a unit name of "  " is
            // set as text but its view is gone.
            holder.txtUnitName.visibility = if (!material.unitName.isNullOrBlank()) View.VISIBLE else View.GONE
            holder.txtLessonName.visibility = if (!material.lessonName.isNullOrBlank()) View.VISIBLE else View.GONE

            // The open listener is set only when an attachment exists; a recycled holder's
            // listener from an earlier row is removed first.
            holder.btnOpen.setOnClickListener(null)
            // The button's visibility never changes here, so a row without an attachment shows a
            // button that does nothing.
            material.attachment.notNull { attachment ->
                holder.btnOpen.setOnClickListener {
                    // URL attachments open externally, others in the attachments viewer
                    if (attachment.fileType == AttachmentFileType.URL.value) {
                        context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(attachment.fileURL)))
                    } else {
                        // Wrapping the single attachment in a list gives the same JSON array shape
                        // the apps adapter sends, and position 0 points at it.
                        context.startActivity(Intent(context, AttachmentsActivity::class.java)
                            .putExtra("attachment_position", 0)
                            .putExtra("attachments", Gson().toJson(arrayListOf(attachment))))
                    }
                }
            }
        }
    }

    /**
     * Each view is found once per inflated row, and every bind then reuses these references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val txtUnitName: TextView = itemView.findViewById(R.id.txt_unitName)
        val txtLessonName: TextView = itemView.findViewById(R.id.txt_lessonName)
        val txtMaterialName: TextView = itemView.findViewById(R.id.txt_materialName)
        val btnOpen: MaterialButton = itemView.findViewById(R.id.btn_open)
    }
}
