package b12.b12

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.activities.comment.MessageCommentsActivity
import b12.b12.activities.message.MessagePreviewActivity
import b12.b12.activities.reminder.RemindersActivity
import b12.b12.main.helpers.Api
import b12.b12.models.comment.Comment
import b12.b12.models.message.Message
import b12.b12.models.message.Reminder
import com.asynctaskcoffee.audiorecorder.worker.AudioRecordListener
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Issue 10: reading a message, its conversation, its attachments and the reminders (jobs 13-16). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class MessagesTest {
    /**
     * Each test gets its own rule instance; state the tests change, such as read flags, reminders
     * and comments, is read back through Api, not only from the screens.
     */
    @get:Rule val server = ServerRule()

    /**
     * Blocks until the callback answers, so an assertion sees the server's state at that moment;
     * the `!!` fails the test here if the reply carries nothing.
     */
    private fun message(id: Long): Message = await { done -> Api.getMessageById(context(), id) { _, m -> done(m!!) } }
    private fun comments(id: Long): List<Comment> = await { done -> Api.getMessageComments(context(), id) { _, c -> done(c!!.comments) } }
    private fun savedReminders(): List<Reminder> = await { done -> Api.getUserReminders(context()) { _, r -> done(r!!) } }

    /**
     * The id goes in as a Long extra, and the notification path reads "message_id" with
     * getLongExtra, so an Int literal here would not be found.
     */
    private fun preview(id: Long) = follow(launch(MessagePreviewActivity::class.java) { putExtra("message_id", id) }) as AppCompatActivity
    /**
     * Runs the toolbar item's action as if tapped, without opening the overflow menu.
     */
    private fun menu(a: Activity, id: Int) = a.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    /**
     * The positive button starts the dialog's action; follow then moves on to whatever screen or
     * state that action leads to.
     */
    private fun confirm(a: Activity) {
        press(DialogInterface.BUTTON_POSITIVE)
        follow(a)
    }

    /** Confirms the date picker (today, as it opens) and then the time picker (12:00, as it opens). */
    private fun pickTodayAtNoon(a: AppCompatActivity) {
        // The picker is added by a fragment transaction that must run before it can be found;
        // single() fails if none or more than one picker is showing.
        follow(a)
        a.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
            .requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        follow(a)
        a.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
            .requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        follow(a)
    }

    /**
     * Today's date is taken in UTC because the date picker's selection is a UTC day; noon is then
     * local to the zone. For UTC this is noon UTC; for America/New_York, five hours behind in
     * winter, it is 17:00 UTC on the same day.
     */
    private fun todayAtNoon(zone: String) = LocalDate.now(ZoneOffset.UTC).atTime(12, 0).atZone(ZoneId.of(zone)).toInstant().toString()

    // Job 13
    @Test fun readMessage() {
        signIn()
        // Unread before opening, so the flag at the end of this block can only come from viewing
        // the preview.
        assertFalse(message(302).isRead)
        val a = preview(302)
        assertTrue(texts(a).containsAll(listOf("Mr. Khaled Nasser", "To: Omar", "Homework", "Mathematics", "Homework: fractions",
            "fractions.png", "fractions-worksheet.txt")))
        // The body reaches the WebView as HTML, so the bold tags must survive rather than be
        // escaped.
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("pages <b>12</b> and <b>13</b>"))
        assertTrue(message(302).isRead)

        a.findViewById<View>(R.id.btn_favorite).performClick()
        follow(a)
        assertTrue(message(302).isFavorite)

        menu(a, R.id.menu_add_reminder)
        pickTodayAtNoon(a)
        assertEquals(todayAtNoon("UTC"), savedReminders().single { it.userMessageId == 302L }.reminderTime)

        menu(a, R.id.menu_delete_message)
        assertTrue(texts(a).contains("This message will be moved to the deleted messages."))
        confirm(a)
        // Deleting both finishes the preview and flags the message on the server.
        assertTrue(a.isFinishing && message(302).isDeleted)

        // A fresh preview of the same message must show the deleted state and hide the comment and
        // delete items.
        val deleted = preview(302)
        assertTrue(texts(deleted).contains("This message is in the deleted messages"))
        val items = deleted.findViewById<MaterialToolbar>(R.id.toolbar).menu
        assertFalse(items.findItem(R.id.menu_comment).isVisible || items.findItem(R.id.menu_delete_message).isVisible)
        deleted.findViewById<View>(R.id.btn_undelete).performClick()
        follow(deleted)
        assertFalse(message(302).isDeleted)
        assertFalse(texts(deleted).contains("This message is in the deleted messages"))
    }

    @Test fun previewShowsTheEventSpanOrItsDayAndFailsOnAnUnknownMessage() {
        signIn()
        val span = texts(preview(304))
        assertTrue(span.containsAll(listOf("Start date", "End date")))
        val day = texts(preview(307))
        // A message without an end shows its single day under "On" instead of a start and end.
        assertTrue(day.contains("On") && !day.contains("End date"))
        // An unknown id ends on the error text rather than crashing the screen.
        assertTrue(texts(preview(999)).containsAll(listOf("Error", "Something went wrong")))
    }

    // Job 14
    @Test fun conversation() {
        signIn()
        val p = preview(301)
        menu(p, R.id.menu_comment)
        val a = follow(p) as MessageCommentsActivity
        assertTrue(texts(a).containsAll(listOf("Welcome back to school", "Thank you, we will.", "The first meeting moved to Wednesday.")))
        // Opening the conversation marks its comments read.
        assertFalse(message(301).hasUnreadComments)

        val input = a.findViewById<EditText>(R.id.et_input)
        input.setText("See you on Wednesday")
        a.findViewById<View>(R.id.btn_send).performClick()
        // The input clears once the send is accepted; the new row may appear later, hence two
        // waits.
        idleUntil { input.text.isEmpty() }
        idleUntil { texts(a).contains("See you on Wednesday") }

        // two photos of the same name from the gallery, then a document, then a voice note
        val dirs = listOf("a", "b").map { File(a.cacheDir, it).apply { mkdirs() } }
        // Same file name, different contents: the check below can then tell two uploads apart from
        // one file sent twice.
        val photos = dirs.zip(listOf("first", "second")) { d, text -> File(d, "photo.jpg").apply { writeText(text) } }
        val uris = (photos + File(dirs[0], "notes.pdf").apply { writeText("notes") }).map { FileProvider.getUriForFile(a, "b12.b12.provider", it) }
        a.findViewById<View>(R.id.btnGallery).performClick()
        // A multi-select gallery result arrives as clipData with one item per picked photo.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // 3 comments at the start, 1 text, then both photos in a single comment: 5.
        idleUntil { comments(301).size == 5 }
        a.findViewById<View>(R.id.btnFile).performClick()
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent(null, uris[2]).apply { clipData = ClipData.newRawUri("", uris[2]) })
        idleUntil { comments(301).size == 6 }
        a.findViewById<View>(R.id.btnRecord).performClick()
        follow(a)
        // what the recording sheet does when the button is released
        (a as AudioRecordListener).onAudioReady(File(a.cacheDir, "record_1.m4a").apply { writeText("voice") }.path)
        (a.supportFragmentManager.findFragmentByTag("VOICE") as DialogFragment).dismiss()
        idleUntil { comments(301).size == 7 && texts(a).contains("record_1.m4a") }
        // Each attachment is downloaded, so a name paired with the wrong content fails the
        // comparison.
        val sent = comments(301).takeLast(3).map { c -> c.attachments!!.map { it.fileName to URL(it.fileURL).readText() } }
        assertEquals(listOf(listOf("photo.jpg" to "first", "photo.jpg" to "second"), listOf("notes.pdf" to "notes"),
            listOf("record_1.m4a" to "voice")), sent)
        assertTrue(texts(a).containsAll(listOf("photo.jpg", "notes.pdf")))

        // Row 1 is one the user may delete; the long-press brings up a confirmation first.
        row(a, R.id.rv_comments, 1).performLongClick()
        assertTrue(texts(a).contains("Delete this comment?"))
        confirm(a)
        assertTrue(comments(301)[1].isUserDeleted)
        assertTrue(texts(a).contains("This comment was deleted"))
        row(a, R.id.rv_comments, 1).performLongClick() // the deleted one offers nothing
        assertFalse(texts(a).contains("Delete this comment?"))
        // After all the sends, the message's last read comment is the newest one.
        assertEquals(comments(301).last().commentId.toInt(), message(301).lastReadCommentId)
    }

    @Test fun conversationIgnoresBlankTextAndOthersCommentsAndCanBeClosed() {
        signIn()
        // This screen takes the whole message as JSON under "message", the same form the
        // notification path passes.
        val a = launch(MessageCommentsActivity::class.java) { putExtra("message", Gson().toJson(message(301))) }
        follow(a)
        a.findViewById<EditText>(R.id.et_input).setText("  ")
        a.findViewById<View>(R.id.btn_send).performClick()
        row(a, R.id.rv_comments, 0).performLongClick()
        follow(a)
        // Neither the blank text nor the long-press on row 0 changed anything: still the 3
        // starting comments.
        assertEquals(3, comments(301).size)
        assertTrue(ShadowDialog.getLatestDialog() == null)

        val closed = follow(launch(MessageCommentsActivity::class.java) { putExtra("message", Gson().toJson(message(303))) })
        assertTrue(texts(closed).contains("Comments are closed for this message"))
        // A conversation with comments closed hides the input entirely.
        assertFalse(closed.findViewById<View>(R.id.et_input).isShown)
    }

    // Job 15
    @Test fun attachments() {
        signIn()
        val p = preview(302)
        row(p, R.id.rv_attachments, 0).performClick()
        val a = follow(p) as AttachmentsActivity
        val image = a.findViewById<PhotoView>(R.id.imageView)
        val web = a.findViewById<WebView>(R.id.webView)
        assertEquals("fractions.png", a.findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertTrue(image.isShown && image.drawable != null && !web.isShown)

        row(a, R.id.rv_attachments, 1).performClick()
        follow(a)
        assertEquals("fractions-worksheet.txt", a.findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertTrue(web.isShown && !image.isShown)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/files/fractions-worksheet.txt"))
        // The row being viewed is fully opaque and the other dimmed: 0.4 for row 0, 1 for row 1
        // after the switch.
        assertEquals(listOf(0.4f, 1f), (0..1).map { row(a, R.id.rv_attachments, it).alpha })
    }

    // Job 16, in a zone west of UTC, where the picker's UTC day must not become the day before
    @Test fun reminders() {
        signIn()
        val a = follow(launch(RemindersActivity::class.java)) as AppCompatActivity
        assertEquals(listOf("Parent-teacher meeting", "Science fair"),
            (0..1).map { row(a, R.id.rv_reminders, it).findViewById<TextView>(R.id.txt_title).text.toString() })

        // In New York the picker's UTC midnight falls on the evening before, local time; the saved
        // reminder must still be noon on the picked day.
        inZone("America/New_York") {
            row(a, R.id.rv_reminders, 0).findViewById<View>(R.id.btn_edit).performClick()
            pickTodayAtNoon(a)
            assertEquals(todayAtNoon("America/New_York"), savedReminders().single { it.reminderId == 502 }.reminderTime)
            // The list shows the picked day as dd-MM-yyyy and the time in 12-hour form.
            assertEquals(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 12:00 PM",
                row(a, R.id.rv_reminders, 0).findViewById<TextView>(R.id.txt_date).text.toString())
        }

        // Tapping a reminder opens the message it belongs to.
        row(a, R.id.rv_reminders, 1).performClick()
        val m = follow(a)
        assertTrue(m is MessagePreviewActivity && texts(m).contains("Science fair"))
    }
}
