package b12.b12.adapters.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.models.user.CategoriesPreference

import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * One switch per notification category; toggling it changes isEnabled in the list, which the
 * screen then saves. A mandatory category cannot be switched.
 */
class TenantPreferencesAdapter(
    val preferences: MutableList<CategoriesPreference>
) : RecyclerView.Adapter<TenantPreferencesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tenant_preference, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount() = preferences.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val preference = preferences[position]
        // Cleared first, because setting isChecked on a recycled switch would otherwise fire the
        // listener of its previous row and change that preference.
        holder.switchPreference.setOnCheckedChangeListener(null)
        holder.switchPreference.text = preference.toString()
        holder.switchPreference.isChecked = preference.isEnabled
        // Mandatory categories still show their state but cannot be switched.
        holder.switchPreference.isEnabled = !preference.isMandatory
        // Writes straight into the shared list entry. Nothing is persisted until the screen saves
        // the list.
        holder.switchPreference.setOnCheckedChangeListener { _, isChecked ->
            preference.isEnabled = isChecked
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val switchPreference: SwitchMaterial = itemView.findViewById(R.id.switch_preference)
    }
}
