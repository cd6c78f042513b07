/*
 * Binds a list of educational app credentials into rows that show the app's name, icon, user name,
 * password, support email and description, with buttons for attachments, opening and downloading.
 * The adapter is built with a context, the list and a flag saying whether Play Services is
 * present. onBindViewHolder reads the row's item, loads its icon with Picasso and picks at most
 * one of its links by operating system type. Attachments are sent as Gson JSON to
 * AttachmentsActivity, while links open through ACTION_VIEW intents.
 */
package b12.b12.adapters.educationalApps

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
import b12.b12.main.OperatingSystemType
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.credentials.EducationalAppCredential
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.squareup.picasso.Picasso

/**
 * isPlayServicesAvailable is read on every bind, so changing it affects only rows bound
 * afterwards.
 */
class EducationalAppsAdapter(var context: Context, private var apps: List<EducationalAppCredential>, var isPlayServicesAvailable: Boolean) : RecyclerView.Adapter<EducationalAppsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_educational_app, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        apps[position].notNull { app ->
            holder.txtName.text = app.educationalAppName.orEmpty()

            // Picasso is skipped for a blank URL; a null path clears a recycled holder's icon.
            if (!app.educationalAppIcon.isNullOrBlank()) {
                Picasso.get()
                    .load(app.educationalAppIcon)
                    .into(holder.ivIcon)
            } else {
                Picasso.get().load(null as String?).into(holder.ivIcon)
            }

            holder.txtUserName.text = app.userName.orEmpty()
            holder.txtPassword.text = app.password.orEmpty()
            holder.txtSupportEmail.text = app.supportEmail.orEmpty()
            holder.txtDescription.text = app.educationalAppDescription.orEmpty()

            // A null or empty attachment list hides the button, but its listener is still set so a
            // recycled holder never keeps another row's attachments.
            holder.btnAttachments.visibility = if (app.attachments != null && app.attachments.isNotEmpty()) View.VISIBLE else View.GONE
            holder.btnAttachments.setOnClickListener {
                // The whole list is serialized, with position 0 selecting its first attachment.
                context.startActivity(Intent(context, AttachmentsActivity::class.java)
                    .putExtra("attachment_position", 0)
                    .putExtra("attachments", Gson().toJson(app.attachments)))
            }

            // Pick the link matching the device's store platform
            val link = app.links?.find {
                // find returns the first link whose type matches, or null when none match. For
                // example, with the flag false and only an Android link, link is null and both
                // buttons are hidden.
                if (isPlayServicesAvailable) {
                    it.operatingSystemTypeId == OperatingSystemType.Android.value
                } else {
                    it.operatingSystemTypeId == OperatingSystemType.Huawei.value
                }
            }

            // The safe call turns a missing link into null, which counts as blank, so that button
            // is gone.
            holder.btnOpen.visibility = if (!link?.openLink.isNullOrBlank()) View.VISIBLE else View.GONE
            holder.btnDownload.visibility = if (!link?.downloadLink.isNullOrBlank()) View.VISIBLE else View.GONE

            // The listener reads the link captured for this bind, not a field of the holder, so
            // each recycled row opens its own URL.
            holder.btnOpen.setOnClickListener {
                val url = link?.openLink
                if (!url.isNullOrBlank()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
                }
            }

            holder.btnDownload.setOnClickListener {
                val url = link?.downloadLink
                if (!url.isNullOrBlank()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
                }
            }
        }
    }

    /**
     * Each view is looked up once when the holder is created, and later binds reuse these
     * references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val txtUserName: TextView = itemView.findViewById(R.id.txt_userName)
        val txtPassword: TextView = itemView.findViewById(R.id.txt_password)
        val txtSupportEmail: TextView = itemView.findViewById(R.id.txt_supportEmail)
        val txtDescription: TextView = itemView.findViewById(R.id.txt_description)
        val btnAttachments: MaterialButton = itemView.findViewById(R.id.btn_attachments)
        val btnOpen: MaterialButton = itemView.findViewById(R.id.btn_open)
        val btnDownload: MaterialButton = itemView.findViewById(R.id.btn_download)
    }
}
