/*
 * Shows tenant options as rows, each with a name and an icon drawable, and passes the tapped
 * option to the caller's clickListener. RecyclerView calls onCreateViewHolder to inflate
 * item_tenant_option and keep its two views in a ViewHolder, then calls onBindViewHolder for each
 * position to fill them from the options list.
 */
package b12.b12.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.models.tenant.TenantOption

class TenantOptionsAdapter(
    private var options: MutableList<TenantOption>,
    val clickListener: (option: TenantOption) -> Unit
) : RecyclerView.Adapter<TenantOptionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantOptionsAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tenant_option, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: TenantOptionsAdapter.ViewHolder, position: Int) {

        options[position].notNull { option ->
            holder.txtOptionName.text = option.optionName
            holder.ivOptionIcon.setImageResource(option.optionIcon)

            // The listener is replaced on every bind, so a recycled row reports the option it now
            // shows, not the one it showed when created.
            holder.itemView.setOnClickListener {
                clickListener(option)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtOptionName: TextView = itemView.findViewById(R.id.txt_optionName)
        val ivOptionIcon: ImageView = itemView.findViewById(R.id.iv_optionIcon)
    }
}
