/*
 * Shows filter labels, one TextView row per string, using the item_filter layout. The list is set
 * only in the constructor and nothing replaces it later, so the rows stay as first given.
 */
package b12.b12.adapters.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R

class FiltersDisplayAdapter(
    private var filters: List<String>
) : RecyclerView.Adapter<FiltersDisplayAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row n shows string n as is; an empty string gives a blank row.
        holder.txtName.text = filters[position]
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
    }

}
