/*
 * Holds one file's metadata as Gson reads it from JSON, each key named by @SerializedName, and
 * implements Serializable so a whole instance can be written out.
 */
package b12.b12.models.attachment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Attachment(
		@SerializedName("fileContentType") val fileContentType: String,
		@SerializedName("fileExtension") val fileExtension: String,
		@SerializedName("fileName") val fileName: String,
		@SerializedName("fileSizeInBytes") val fileSizeInBytes: Int,
		@SerializedName("fileThumbnailURL") val fileThumbnailURL: String?,
		@SerializedName("fileType") val fileType: Int,
		@SerializedName("fileURL") val fileURL: String?,
		@SerializedName("originalFileUrl") val originalFileUrl: String?,
		@SerializedName("fileUploadName") val fileUploadName: String,
		var isSelected: Boolean = false
) : Serializable
