package b12.b12.adapters.marks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.formattedDate
import b12.b12.models.marks.ChildMarks

/**
 * One card per group of marks, listing each mark with its value out of the maximum, the pass
 * mark and the day it was published.
 */
class ChildMarkGroupsAdapter(
    private val groups: List<ChildMarks>
) : RecyclerView.Adapter<ChildMarkGroupsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_mark_group, parent, false)

        return ViewHolder(v)
    }

    /**
     * One card per group, however many marks it holds.
     */
    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]
        holder.txtGroupName.text = group.groupName
        // Rows are rebuilt on every bind. Without this clear, a recycled card would keep the rows
        // of the group it showed before.
        holder.layMarks.removeAllViews()
        group.marks.orEmpty().forEach { mark ->
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_mark, holder.layMarks, false)
            row.findViewById<TextView>(R.id.txt_markName).text = mark.markName
            // Absent parts are dropped. Value "18" with maximum 20 reads "18 / 20", and with no
            // maximum it reads just "18".
            row.findViewById<TextView>(R.id.txt_markValue).text =
                listOfNotNull(mark.markValue, mark.maxMark?.toString()).joinToString(" / ")
            // With no pass mark the line is left empty.
            row.findViewById<TextView>(R.id.txt_passMark).text = mark.passMark?.let {
                holder.itemView.context.getString(R.string.pass_mark, it)
            }
            row.findViewById<TextView>(R.id.txt_publishDate).text =
                mark.publishDate?.formattedDate(toFormat = "dd/MM/yyyy")
            holder.layMarks.addView(row)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtGroupName: TextView = itemView.findViewById(R.id.txt_groupName)
        val layMarks: LinearLayout = itemView.findViewById(R.id.lay_marks)
    }
}
