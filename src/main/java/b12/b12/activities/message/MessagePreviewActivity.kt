/*
 * Shows one message by its id. onCreate reads the "message_id" extra, and getMessage fetches the
 * message through Api, stores it and fills the screen in updateViews, which then wires the toolbar
 * menu through setupToolbarMenu. The favorite, undelete and menu actions are set up only after a
 * successful fetch. Each of them goes through updateMessageStatus as a one-item list of status
 * requests, as does the read-time stamp sent right after loading. The reminder action picks a date
 * and time and posts it with addUserMessageReminder, and outcomes are reported with toasts, or
 * with an error dialog when the fetch fails.
 */
package b12.b12.activities.message

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.activities.comment.MessageCommentsActivity
import b12.b12.adapters.attachment.AttachmentsAdapter
import b12.b12.databinding.ActivityMessagePreviewBinding
import b12.b12.main.helpers.Api
import b12.b12.main.helpers.Extensions.Companion.dateToString
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.message.Message
import b12.b12.models.message.MessageStatusRequest
import b12.b12.models.message.ReminderRequest
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.util.Date

class MessagePreviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMessagePreviewBinding
    /**
     * Zero means no id was passed, and getMessage then does nothing, so the screen stays unfilled
     * and no loader appears.
     */
    var messageId: Long = 0
    /**
     * Null until getMessage succeeds; updateViews and setupToolbarMenu read it, and the comment
     * menu action serializes it with Gson.
     */
    private var message: Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 0 when the extra is missing, which getMessage treats as no message to
        // load.
        messageId = intent.getLongExtra("message_id", 0)

        /** Click listeners */

        // Back Click
        binding.toolbar.setNavigationOnClickListener { finish() }

        /** Get message data of the passed id */
        getMessage()
    }

    /**
     * Update views with user's value
     */
    private fun updateViews() {
        // Inside this block "it" is the loaded message, and every view, listener and the toolbar
        // menu is set from it, so this must run only after this.message is assigned in getMessage.
        message.notNull {
            
            /** Image */
            Picasso.get().load(it.tenantLogoThumbnailUrl).into(binding.ivTenant)
            
            /** Last activity */
            binding.txtDate.text = it.lastActivity?.formattedDate(
                toFormat = "MMM dd, hh:mm a"
            )
            
            /** Sender */
            binding.txtFrom.text = it.senderName
            
            /** Recipients */
            binding.txtTo.text = getString(
                R.string.to,
                (it.messageOriginalRecipientsDisplayName.joinToString())
            )
            
            /** Category */
            binding.txtCategory.text = when {
                // Arabic is checked before French, so a device matching both shows the Arabic
                // name, and any other language gets categoryName.
                Utils.isDeviceArabic() -> it.categoryNameAr
                Utils.isDeviceFrench() -> it.categoryNameFr
                else -> it.categoryName
            }

            /** Subject */
            binding.txtSubject.text = when {
                // Subject has no French branch, so French devices get subjectName.
                Utils.isDeviceArabic() -> it.subjectNameAr
                else -> it.subjectName
            }
            
            /** Hide category & subject if 'NULL' */
            binding.txtCategory.isVisible = !it.categoryName.isNullOrBlank()
            // Visibility is decided from the default-language fields, whatever localized text was
            // set just above.
            binding.txtSubject.isVisible = !it.subjectName.isNullOrBlank()
            
            /** Start time */
            if (!it.startTime.isNullOrBlank()) {
                // With both times set, the header reads start_date and the end circle, connecting
                // line and end date rows appear. With only a start time, the header reads On and
                // those end views are hidden, leaving a single date.
                if (!it.endTime.isNullOrBlank()) {
                    binding.txtStartHeader.text = getString(R.string.start_date)
                    binding.endCircle.isVisible = true
                    binding.line.isVisible = true
                    binding.txtEndDate.isVisible = true
                    binding.txtEndHeader.isVisible = true
                    binding.txtEndDate.text = it.endTime.formattedDate()
                } else {
                    binding.txtStartHeader.text = getString(R.string.On)
                    binding.endCircle.isVisible = false
                    binding.line.isVisible = false
                    binding.txtEndDate.isVisible = false
                    binding.txtEndHeader.isVisible = false
                }
                binding.txtStartDate.text = it.startTime.formattedDate()
                // The calendar block shows only when startTime is non-blank, so an end time
                // without a start time is never displayed.
                binding.layCalendar.isVisible = true
            } else
                binding.layCalendar.isVisible = false
            
            /** Title */
            binding.txtTitle.text = it.title

            /** Body Text */
            if (it.bodyHtml != null) {
                binding.webView.settings.javaScriptEnabled = true
                // The body is wrapped in a body tag with dir auto so text direction follows the
                // content, for example right to left for Arabic text. A null base URL gives
                // relative links no base.
                binding.webView.loadDataWithBaseURL(
                    null,
                    "<body dir=\"auto\">${it.bodyHtml}</body>",
                    "text/html",
                    "utf-8",
                    null
                )
                binding.webView.minimumHeight = binding.webView.contentHeight
                binding.webView.isVisible = true
            } else
                binding.webView.isVisible = false
            
            /** Attachments */
            binding.rvAttachments.isVisible = !it.messageAttachments.isNullOrEmpty()
            // When the list is null or empty, no adapter is set here and the hidden list keeps
            // whatever it had.
            if (!it.messageAttachments.isNullOrEmpty()) {
                binding.rvAttachments.apply {
                    // Tapping an item opens AttachmentsActivity with its position plus the whole
                    // list as JSON, so the viewer can start at the tapped one, for example
                    // position 2 of 5.
                    adapter = AttachmentsAdapter(it.messageAttachments) { position ->
                        context.startActivity(
                            Intent(context, AttachmentsActivity::class.java)
                                .putExtra("attachment_position", position)
                                .putExtra(
                                    "attachments",
                                    Gson().toJson(it.messageAttachments)
                                )
                        )
                    }
                }
            }
            
            /** Is favorite */
            binding.btnFavorite.isChecked = it.isFavorite
            // The request carries messageId and the checked state read when the click is handled,
            // and true makes updateMessageStatus toast the outcome.
            binding.btnFavorite.setOnClickListener {
                updateMessageStatus(
                    arrayListOf(
                        MessageStatusRequest(
                            messageId = messageId,
                            isFavorite = binding.btnFavorite.isChecked
                        )
                    ),
                    true
                )
            }
            
            /** Is deleted */
            binding.layDeleted.isVisible = it.isDeleted
            binding.btnUndelete.setOnClickListener {
                updateMessageStatus(
                    arrayListOf(
                        MessageStatusRequest(
                            messageId = messageId,
                            isDeleted = false
                        )
                    ),
                    true
                )
                // The banner hides as soon as the request is sent, without waiting for the reply,
                // while the toolbar menu keeps the state setupToolbarMenu gave it for a deleted
                // message.
                binding.layDeleted.isVisible = false
            }
            
            /** Show FROM label */
            binding.txtFromLabel.isVisible = true

            /** Setup Toolbar Menu */
            setupToolbarMenu()
        }
    }

    /**
     * Setup the toolbar menu
     */
    private fun setupToolbarMenu() {
        // Both visibility rules depend on isDeleted, so a deleted message hides the delete item
        // and the comment item even when comments are enabled.
        message.notNull {
            /** Show comment menu only if comments are enabled & message isn't deleted */
            binding.toolbar.menu.findItem(R.id.menu_comment)
                .isVisible = (it.isCommentsEnabled && !it.isDeleted)

            /** Hide delete menu if message is actually DELETED */
            binding.toolbar.menu.findItem(R.id.menu_delete_message)
                .isVisible = !it.isDeleted

            // No listener exists until the message loads, so menu taps before that do nothing.
            binding.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_add_reminder -> addReminder()
                    R.id.menu_delete_message -> deleteMessage()
                    // The comment screen receives the whole message as JSON, not just its id.
                    R.id.menu_comment -> startActivity(
                        Intent(this, MessageCommentsActivity::class.java)
                            .putExtra("message", Gson().toJson(it))
                    )
                }
                // Every item id, including ones not matched above, is reported as handled.
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Delete message
     */
    private fun deleteMessage() {
        // Only the positive button acts, and the activity finishes right after the delete request
        // is sent, without waiting for its reply. Cancel has no listener.
        Utils.showDialog(
            context = this,
            title = getString(R.string.are_you_sure),
            message = getString(R.string.delete_message_warning),
            positiveButton = getString(R.string.yes),
            positiveButtonListener = { _, _ ->
                /** Delete message */
                updateMessageStatus(
                    arrayListOf(
                        MessageStatusRequest(
                            messageId = messageId,
                            isDeleted = true
                        )
                    ),
                    true
                )
                /** Close activity */
                finish()
            },
            negativeButton = getString(R.string.cancel),
            negativeButtonListener = null
        )
    }

    /**
     * Add a message reminder
     */
    private fun addReminder() {
        Utils.showDateTimePicker(
            context = this,
            supportFragmentManager = supportFragmentManager
        ) {
            // Only a non-null picked date becomes a request, formatted with dateToString and tied
            // to messageId.
            it.notNull {
                addUserMessageReminder(
                    ReminderRequest(
                        reminderTime = it.dateToString(),
                        userMessageId = messageId
                    )
                )
            }
        }
    }

    /**
     * Get message of the passed id
     */
    private fun getMessage() {
        // Zero is the getLongExtra default used in onCreate, so without a passed id nothing is
        // fetched.
        if (messageId != 0.toLong()) {
            /** Show loader */
            binding.loadingView.root.isVisible = true
            Api.getMessageById(
                context = this,
                messageId = messageId
            ) { success, message ->
                /** Hide loader */
                binding.loadingView.root.isVisible = false
                
                // On success the views are filled first, then the read and refresh times are
                // stamped with the current time silently (false), so opening the message records
                // it as read.
                if (success) {
                    // The callback's message parameter shadows the field, hence this.message. It
                    // must be set before updateViews, which reads the field.
                    this.message = message
                    updateViews()
                    
                    /** Update first & last activity dates */
                    updateMessageStatus(
                        arrayListOf(
                            MessageStatusRequest(
                                lastReadTime = Date().dateToString(),
                                lastRefreshTime = Date().dateToString(),
                                messageId = messageId
                            )
                        ),
                        false
                    )
                } else {
                    // A failed fetch leaves message null, so no views, listeners or menu actions
                    // get set up, and the dialog offers only OK.
                    Utils.showDialog(
                        context = this,
                        title = getString(R.string.error),
                        message = getString(
                            R.string.something_went_wrong
                        ),
                        positiveButton = null,
                        positiveButtonListener = null,
                        negativeButton = getString(
                            R.string.ok
                        ),
                        negativeButtonListener = null
                    )
                }
            }
        }
    }

    /**
     * Add message reminder
     */
    private fun addUserMessageReminder(reminderRequest: ReminderRequest) {
        Api.addUserMessageReminder(
            context = this,
            request = reminderRequest
        ) { success ->
            if (success)
                // Either outcome is toasted, since reminders are only added on the user's request.
                Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Update message status
     */
    private fun updateMessageStatus(
        updateStatusRequest: List<MessageStatusRequest>,
        showLoader: Boolean
    ) {
        // Despite its name, showLoader shows no loader; it only decides whether the outcome is
        // toasted. The list is sent as given, and every caller in this class passes one item.
        Api.updateMessageStatus(
            context = this,
            request = updateStatusRequest
        ) { success ->
            if (showLoader) {
                // With showLoader false, as for the read-time stamp, both success and failure pass
                // silently.
                if (success) {
                    Toast.makeText(this, getString(R.string.done_successfully), Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
