/*
 * Wraps one phone string that Gson writes under the JSON key phone.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class PhoneNumberRequest(@SerializedName("phone") val phone: String)
