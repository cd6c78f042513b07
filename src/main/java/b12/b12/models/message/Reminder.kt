/*
 * Gson-mapped reminder record linking a message title and user message id to a reminder time and
 * reminder id.
 */
package b12.b12.models.message

import com.google.gson.annotations.SerializedName

data class Reminder(
    @SerializedName("messageTitle")
    val messageTitle: String,
    @SerializedName("userMessageId")
    val userMessageId: Long,
    @SerializedName("reminderTime")
    var reminderTime: String,
    @SerializedName("reminderId")
    val reminderId: Int
)
