/*
 * Holds one delivery option, both fields nullable.
 */
package b12.b12.models.lostAndFound

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeliveryOption(

	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("option")
	val option: String? = null

): Serializable {
	/**
	 * Yields an empty string when option is null.
	 */
	override fun toString(): String {
		return option ?: ""
	}
}
