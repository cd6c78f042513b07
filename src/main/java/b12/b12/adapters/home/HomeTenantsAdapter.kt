/*
 * Shows Subscription entries as rows of R.layout.item_tenant, each with the tenant logo and name.
 * The name follows the device language. Tapping a row passes its subscription, without a position,
 * to clickListener. The list is set once in the constructor, and this adapter has no method that
 * replaces it.
 */
package b12.b12.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils
import b12.b12.models.user.Subscription

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class HomeTenantsAdapter(
    private var subscriptions: List<Subscription>,
    val clickListener: ((subscription: Subscription) -> Unit)
) : RecyclerView.Adapter<HomeTenantsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTenantsAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tenant, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return subscriptions.count()
    }

    override fun onBindViewHolder(holder: HomeTenantsAdapter.ViewHolder, position: Int) {
        // The logo prefers tenantLogoUrlThumbnail, and only a null thumbnail falls back to
        // tenantLogoUrl.
        notNull(subscriptions[position]) { subscription ->
            Picasso.get().load(subscription.tenantLogoUrlThumbnail ?: subscription.tenantLogoUrl).placeholder(R.drawable.ic_profile_placeholder).into(holder.ivTenant)
            // When Utils.isDeviceArabic() is true, the Arabic tenant name is shown; otherwise the
            // default name is shown.
            holder.txtName.text = if (Utils.isDeviceArabic()) subscription.tenantNameAr else subscription.tenantName
            holder.itemView.setOnClickListener {
                clickListener.invoke(subscription)
            }
        }
    }


    /**
     * Holds the logo and name views, which are found once per inflated row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivTenant: CircleImageView = itemView.findViewById(R.id.iv_tenant)
        val txtName: TextView = itemView.findViewById(R.id.txt_name)
    }
}
