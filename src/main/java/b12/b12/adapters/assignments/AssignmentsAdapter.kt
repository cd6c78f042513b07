/*
 * Shows a list of assignments as item_assignment rows, and isGraded picks what each row's date and
 * extra views show. In graded mode a row shows the grading time, a mark out of the maximum mark
 * (or a no-mark view) and an optional comment. Otherwise the row shows the due date, or the late
 * string once that date has passed. When an assignment has attachments, its open button starts
 * AttachmentsActivity with the list serialized as JSON. Each ViewHolder looks up its views once,
 * and onBindViewHolder fills them every time a row is bound.
 */
package b12.b12.adapters.assignments

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b12.b12.R
import b12.b12.activities.attachment.AttachmentsActivity
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Extensions.Companion.toDate
import b12.b12.models.assignments.Assignment
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import java.util.Date

/**
 * isGraded is fixed for the adapter's lifetime and applies to every row, while context supplies
 * the late string and starts the attachments activity.
 */
class AssignmentsAdapter(val context: Context, private val assignments: List<Assignment>, val isGraded: Boolean) : RecyclerView.Adapter<AssignmentsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_assignment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return assignments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        assignments[position].notNull {
            holder.txtTitle.text = assignments[position].title ?: ""
            holder.txtDescription.text = assignments[position].description ?: ""
            holder.txtSubject.text = assignments[position].subjectName ?: ""
            if (isGraded) {
                // The grading time is read with a seven-digit fractional-second pattern, unlike
                // the pattern for the due date below, and a null gradingTime leaves the date text
                // empty.
                holder.txtDate.text = assignments[position].gradingTime?.formattedDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ") ?: ""
                holder.txtComment.text = assignments[position].comment ?: ""
                // For example, mark 8 and maxMark 10 give "8 / 10", and a missing value prints as
                // 0.
                holder.txtMark.text = "${assignments[position].mark ?: 0} / ${assignments[position].maxMark ?: 0}"
                // Visibility here depends on mark alone, so a row with a null mark and a maxMark
                // of 10 shows txtNoMark instead of "0 / 10".
                holder.txtMark.visibility = if (assignments[position].mark != null) View.VISIBLE else View.GONE
                holder.txtNoMark.visibility = if (assignments[position].mark == null) View.VISIBLE else View.GONE
                holder.txtComment.visibility = if (!assignments[position].comment.isNullOrBlank()) View.VISIBLE else View.GONE
            } else {
                // If endDateTime is null, or toDate gives back null, the code skips the late check
                // and falls through to the formatted-date branch.
                val d = assignments[position].endDateTime?.toDate("yyyy-MM-dd'T'HH:mm:ssZ")
                // For example, a due date of yesterday is before Date() (the current instant), so
                // the late string replaces the date text entirely.
                if (d != null && d < Date()) {
                    holder.txtDate.text = context.getString(R.string.late)
                } else {
                    holder.txtDate.text = assignments[position].endDateTime?.formattedDate("yyyy-MM-dd'T'HH:mm:ssZ") ?: ""
                }
            }
            // The listener is set only when attachments exist, and the visibility step at the end
            // hides the button when there are none.
            holder.btnOpen.run {
                if (!assignments[position].attachments.isNullOrEmpty()) {
                    setOnClickListener {
                        val adapterContext = this@AssignmentsAdapter.context
                        // The extras use the keys "attachment_position" (starting index 0) and
                        // "attachments" (a Gson JSON string), which AttachmentsActivity must read
                        // with the same names.
                        adapterContext.startActivity(Intent(adapterContext, AttachmentsActivity::class.java)
                                .putExtra("attachment_position", 0)
                                .putExtra("attachments", Gson().toJson(assignments[position].attachments)))
                    }
                }
            }
            holder.txtDescription.visibility = if (assignments[position].description.isNullOrBlank()) View.GONE else View.VISIBLE
            holder.layGraded.visibility = if (isGraded) View.VISIBLE else View.GONE

            holder.btnOpen.visibility = if (assignments[position].attachments.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDate: TextView = itemView.findViewById(R.id.txt_date)
        val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val txtDescription: TextView = itemView.findViewById(R.id.txt_description)
        val txtSubject: TextView = itemView.findViewById(R.id.txt_subject)
        val btnOpen: MaterialButton = itemView.findViewById(R.id.btn_open)

        val layGraded: LinearLayout = itemView.findViewById(R.id.lay_graded)

        val txtMark: TextView = itemView.findViewById(R.id.txt_mark)
        val txtNoMark: TextView = itemView.findViewById(R.id.txt_noMark)
        val txtComment: TextView = itemView.findViewById(R.id.txt_comment)
    }
}
