/*
 * Describes one gate by id, name and GeoPoint location, keyed for Gson.
 */
package b12.b12.models.childPickupRequest

import b12.b12.models.trip.GeoPoint

import com.google.gson.annotations.SerializedName

data class TenantGate(
    @SerializedName("gateId")
    val gateId: Int,
    @SerializedName("gateName")
    val gateName: String,
    @SerializedName("location")
    val location: GeoPoint
) {
  /**
   * String conversion yields only the gate name instead of the data-class form listing every
   * field.
   */
  override fun toString(): String {
    return gateName
  }
}
