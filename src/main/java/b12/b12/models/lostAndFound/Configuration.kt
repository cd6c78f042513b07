/*
 * Holds optional delivery options; Serializable, as its DeliveryOption elements also are.
 */
package b12.b12.models.lostAndFound

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Configuration(

	@SerializedName("deliveryOptions")
	val deliveryOptions: List<DeliveryOption>? = null
): Serializable
