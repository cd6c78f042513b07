/*
 * Holds one country record as Gson reads it from JSON, each property taken from the key named in
 * its annotation. The record carries the dial code, icon, default flag, which authentication
 * channels are enabled, and name and shortName with their nameAr and shortNameAr variants.
 */
package b12.b12.models.country

import com.google.gson.annotations.SerializedName

data class Country (
    @SerializedName("code" ) val code : String,
    @SerializedName("dial" ) val dial : String,
    @SerializedName("icon" ) val icon : String,
    @SerializedName("isDefault" ) val isDefault : Boolean,
    @SerializedName("isEmailAuthenticationEnabled" ) val isEmailAuthenticationEnabled : Boolean,
    @SerializedName("isSmsAuthenticationEnabled" ) val isSmsAuthenticationEnabled : Boolean,
    @SerializedName("name" ) val name : String,
    @SerializedName("nameAr" ) val nameAr : String,
    @SerializedName("shortName" ) val shortName : String,
    @SerializedName("shortNameAr" ) val shortNameAr : String,
)
