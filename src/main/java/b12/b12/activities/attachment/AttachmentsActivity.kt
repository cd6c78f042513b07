package b12.b12.activities.attachment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import b12.b12.R
import b12.b12.adapters.attachment.AttachmentsPreviewAdapter
import b12.b12.databinding.ActivityAttachmentsBinding
import b12.b12.main.AttachmentFileType
import b12.b12.models.attachment.Attachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

/**
 * Shows one attachment at a time, an image in the zoomable view and any other file in the web
 * view, with the strip of all of them below to switch between them.
 */
class AttachmentsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAttachmentsBinding
    /**
     * Stays empty when the extra is absent, and then neither viewer shows anything.
     */
    private var attachments: List<Attachment> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachmentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The senders pass the whole list as Gson JSON and the index of the tapped one.
        attachments = Gson().fromJson<List<Attachment>>(
            intent.getStringExtra("attachments"),
            object : TypeToken<List<Attachment>>() {}.type
        ) ?: listOf()
        // Defaults to 0. An index outside the list leaves both the viewers and the strip selection
        // untouched.
        val position = intent.getIntExtra("attachment_position", 0)

        binding.webView.settings.javaScriptEnabled = true
        // For a non-image file, this is the only place the loading view is hidden again.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loadingView.root.visibility = View.GONE
            }
        }

        val adapter = AttachmentsPreviewAdapter(attachments) { showAttachment(it) }
        binding.rvAttachments.adapter = adapter
        // A single attachment needs no strip to switch between.
        binding.rvAttachments.visibility = if (attachments.size > 1) View.VISIBLE else View.GONE
        attachments.getOrNull(position)?.let {
            adapter.selectAttachment(position)
            showAttachment(position)
        }
    }

    private fun showAttachment(index: Int) {
        // The index must lie within attachments, or this throws.
        val attachment = attachments[index]
        binding.toolbar.title = attachment.fileName
        // Images bypass the web view, so onPageFinished would never hide the loading view. It is
        // hidden here instead.
        if (attachment.fileType == AttachmentFileType.Image.value) {
            binding.webView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            binding.loadingView.root.visibility = View.GONE
            Picasso.get().load(attachment.fileURL).placeholder(R.drawable.ic_image).into(binding.imageView)
        } else {
            binding.imageView.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.loadingView.root.visibility = View.VISIBLE
            binding.webView.loadUrl(attachment.fileURL.orEmpty())
        }
    }
}
