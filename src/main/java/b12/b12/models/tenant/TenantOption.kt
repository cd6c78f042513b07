/*
 * Plain record, without Gson annotations, pairing an option label and icon value with an Intent.
 */
package b12.b12.models.tenant

import android.content.Intent

data class TenantOption(
                         val optionName: String,
                         val optionIcon: Int,
                         val intent: Intent)
