/*
 * Gson-mapped request body pairing a user message id with a reminder time.
 */
package b12.b12.models.message

import com.google.gson.annotations.SerializedName

data class ReminderRequest(
    @SerializedName("reminderId")
    val reminderId: Int? = null,

    @SerializedName("reminderTime")
    val reminderTime: String,

    @SerializedName("userMessageId")
    val userMessageId: Long
)
