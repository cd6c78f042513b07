/*
 * Holds one lost-and-found entry as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation. Every property is nullable and defaults to null, so a
 * key missing from the payload leaves that field null instead of failing.
 */
package b12.b12.models.lostAndFound

import b12.b12.models.attachment.Attachment

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings and requestState stays a bare Int, so callers must parse or interpret
 * them themselves.
 */
data class LostItem(
    @SerializedName("attachments")
    val attachments: List<Attachment>? = null,
    @SerializedName("conversationId")
    val conversationId: Long? = null,
    @SerializedName("coreMessageId")
    val coreMessageId: String? = null,
    @SerializedName("deliveredAt")
    val deliveredAt: String? = null,
    @SerializedName("deliveredTo")
    val deliveredTo: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("listingDate")
    val listingDate: String? = null,
    @SerializedName("messageId")
    val messageId: Long? = null,
    @SerializedName("relatedUser")
    val relatedUser: String? = null,
    @SerializedName("requestId")
    val requestId: Long? = null,
    @SerializedName("requestState")
    val requestState: Int? = null,
    @SerializedName("requestedDeliveryDate")
    val requestedDeliveryDate: String? = null,
    @SerializedName("requestorName")
    val requestorName: String? = null,
    @SerializedName("serialNumber")
    val serialNumber: Long? = null,
    @SerializedName("title")
    val title: String? = null
)
