/*
 * Holds a feedback subject with English and Arabic names.
 */
package b12.b12.models.feedback

import b12.b12.main.helpers.Utils

import com.google.gson.annotations.SerializedName

data class FeedbackSubject(

	@SerializedName("id")
	val id: Int,
	@SerializedName("subjectName")
	val subjectName: String,
	@SerializedName("subjectNameAr")
	val subjectNameAr: String
){
	/**
	 * Returns subjectNameAr when Utils reports an Arabic device, else subjectName.
	 */
	override fun toString(): String {
		return if (Utils.isDeviceArabic()) subjectNameAr else subjectName
	}
}
