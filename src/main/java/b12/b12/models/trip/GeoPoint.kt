/*
 * Holds latitude, longitude and accuracy read by Gson, and is Serializable for Java serialization.
 */
package b12.b12.models.trip

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GeoPoint(
    @SerializedName("accuracy")
    val accuracy: Double,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
) : Serializable
