/*
 * Shows one card for each weekly plan subject, with its topic, assignment, exam, notes and an
 * optional attachment thumbnail. onCreateViewHolder inflates item_weekly_plan_subject, and the
 * ViewHolder caches each field's value view and header view. onBindViewHolder fills them for one
 * position. A section's header and value are hidden together when that field is null or empty, so
 * a card shows only the sections that have content. Tapping the thumbnail opens
 * AttachmentsActivity with that single attachment sent as a JSON list.
 */
package b12.b12.adapters.weeklyPlan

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
import b12.b12.main.helpers.Extensions
import b12.b12.models.weeklyPlan.WeeklyPlanSubject

import com.google.gson.Gson
import com.squareup.picasso.Picasso

class WeeklyPlanSubjectAdapter(
    var context: Context,
    private var weeklyPlanSubjects: List<WeeklyPlanSubject>
) : RecyclerView.Adapter<WeeklyPlanSubjectAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_weekly_plan_subject, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return weeklyPlanSubjects.size
    }

    /**
     * Every text and visibility is set on each bind, so nothing from a recycled holder's earlier
     * subject stays visible.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Extensions.notNull(weeklyPlanSubjects[position]) { weeklyPlanSubject ->
            holder.txtSubject.text = weeklyPlanSubject.subjectName ?: ""

            // These fallbacks keep the text non-null. The visibility checks below decide whether
            // each section shows at all.
            holder.txtTopic.text = weeklyPlanSubject.topic ?: "-"
            holder.txtAssignment.text = weeklyPlanSubject.assignment ?: "-"
            holder.txtExam.text = weeklyPlanSubject.exam ?: "-"
            holder.txtNote.text = weeklyPlanSubject.notes ?: "-"

            // The thumbnail and click listener are set only when an attachment exists. Otherwise a
            // listener from an earlier bind remains, but the image is made GONE below, so it
            // cannot be tapped.
            Extensions.notNull(weeklyPlanSubject.attachment) { weeklyPlanAttachment ->
                // A null thumbnail clears the image that a recycled holder showed.
                Picasso.get()
                    .load(weeklyPlanAttachment.fileThumbnailURL)
                    .into(holder.ivAttachment)

                // The listener captures this bind's attachment. It is wrapped in a one-element
                // list with attachment_position 0, so the viewer opens on that only item. The
                // receiver needs both keys and must read a JSON array.
                holder.ivAttachment.setOnClickListener {
                    context.startActivity(
                        Intent(context, AttachmentsActivity::class.java)
                            .putExtra("attachment_position", 0)
                            .putExtra(
                                "attachments",
                                Gson().toJson(arrayListOf(weeklyPlanAttachment))
                            )
                    )
                }
            }


            // isNullOrEmpty treats both null and "" as missing. For example, a topic of "" hides
            // both the topic header and the topic text, the same as a null topic.
            holder.txtTopicHeader.visibility =
                if (weeklyPlanSubject.topic.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtTopic.visibility =
                if (weeklyPlanSubject.topic.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtAssignmentHeader.visibility =
                if (weeklyPlanSubject.assignment.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtAssignment.visibility =
                if (weeklyPlanSubject.assignment.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtExamHeader.visibility =
                if (weeklyPlanSubject.exam.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtExam.visibility =
                if (weeklyPlanSubject.exam.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtNotesHeader.visibility =
                if (weeklyPlanSubject.notes.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            holder.txtNote.visibility =
                if (weeklyPlanSubject.notes.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            // The attachment label and image depend only on whether the attachment object is null,
            // not on its thumbnail URL. An attachment with no thumbnail therefore still shows this
            // section.
            holder.txtAttachment.visibility =
                if (weeklyPlanSubject.attachment == null)
                    View.GONE
                else
                    View.VISIBLE

            holder.ivAttachment.visibility =
                if (weeklyPlanSubject.attachment == null)
                    View.GONE
                else
                    View.VISIBLE
        }
    }

    /**
     * Each view is looked up once here. Value and header views are kept in pairs so
     * onBindViewHolder can hide each pair as a unit.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtSubject: TextView = itemView.findViewById(R.id.txt_subject)

        val txtTopic: TextView = itemView.findViewById(R.id.txt_topic)
        val txtTopicHeader: TextView = itemView.findViewById(R.id.txt_topic_header)

        val txtAssignment: TextView = itemView.findViewById(R.id.txt_assignment)
        val txtAssignmentHeader: TextView = itemView.findViewById(R.id.txt_assignment_header)

        val txtExam: TextView = itemView.findViewById(R.id.txt_exam)
        val txtExamHeader: TextView = itemView.findViewById(R.id.txt_exam_header)

        val txtNote: TextView = itemView.findViewById(R.id.txt_note)
        val txtNotesHeader: TextView = itemView.findViewById(R.id.txt_notes_header)

        val txtAttachment: TextView = itemView.findViewById(R.id.txt_attachment)
        val ivAttachment: ImageView = itemView.findViewById(R.id.iv_attachment)
    }
}
