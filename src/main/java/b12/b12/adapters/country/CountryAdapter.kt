/*
 * Adapts a fixed list of Country objects for an ArrayAdapter-based picker. The collapsed view and
 * the dropdown rows are drawn by one shared method, which shows a localized name and loads a flag
 * image with Picasso. Resource id 0 is passed to the superclass because both view methods are
 * overridden and inflate the row here.
 */
package b12.b12.adapters.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import b12.b12.R
import b12.b12.main.helpers.Extensions.Companion.notNull
import b12.b12.main.helpers.Utils.Companion.isDeviceArabic
import b12.b12.models.country.Country

import com.squareup.picasso.Picasso

class CountryAdapter(context: Context, private val values: List<Country>)
    : ArrayAdapter<Country>(context, 0, values) {

    /**
     * Items are read straight from the constructor's list.
     */
    override fun getItem(position: Int): Country {
        return values[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(convertView, parent, position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createViewFromResource(convertView, parent, position)
    }

    private fun createViewFromResource(convertView: View?, parent: ViewGroup, position: Int): View {
        val context: Context = parent.context
        // A recycled convertView is reused and only inflated when it is absent, so both views must
        // come from item_country.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_country,
                parent, false)

        val countryTitle = view.findViewById(R.id.country_title) as TextView
        val countryFlag = view.findViewById(R.id.country_flag) as ImageView
        notNull(getItem(position)) {
            // The Arabic name is used when the device is Arabic, and the default name otherwise.
            countryTitle.text = if (isDeviceArabic()) it.nameAr else it.name
            Picasso.get().load(it.icon).into(countryFlag)
        }
        return view
    }
}
