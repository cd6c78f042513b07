/*
 * Carries a snapshot of device and app state, such as versions, identifiers, locale, time zone and
 * toggles for GPS, power saving, accessibility and push, which Gson maps under the listed JSON
 * keys.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

/**
 * oneSignalPlayerId and pushNotificationNumber are the only nullable fields, so they may be
 * absent; deviceOs is an Int while deviceOsVersion is a String.
 */
data class DeviceInfo(
    @SerializedName("appVersion")
    val appVersion: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("deviceManufacturer")
    val deviceManufacturer: String,

    @SerializedName("deviceModelNumber")
    val deviceModelNumber: String,

    @SerializedName("deviceOs")
    val deviceOs: Int,

    @SerializedName("deviceOsVersion")
    val deviceOsVersion: String,

    @SerializedName("isAccessibilityEnabled")
    val isAccessibilityEnabled: Boolean,

    @SerializedName("isGpsEnabled")
    val isGpsEnabled: Boolean,

    @SerializedName("isPowerSavingModeEnabled")
    val isPowerSavingModeEnabled: Boolean,

    @SerializedName("isPushNotificationEnabled")
    val isPushNotificationEnabled: Boolean,

    @SerializedName("locale")
    val locale: String,

    @SerializedName("oneSignalPlayerId")
    val oneSignalPlayerId: String?,

    @SerializedName("pushNotificationNumber")
    val pushNotificationNumber: String?,

    @SerializedName("timeZoneId")
    val timeZoneId: String
)
