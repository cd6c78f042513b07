/*
 * Bundles one educational app's id, name, description, icon, attachments and links with a user
 * name, password and support email, as Gson reads them from the JSON keys in the annotations.
 */
package b12.b12.models.credentials

import b12.b12.models.attachment.Attachment
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so any absent key gives null rather than failing, and callers must
 * check each one before use.
 */
data class EducationalAppCredential (
    @SerializedName("attachments") val attachments : List<Attachment>?,
    @SerializedName("educationalAppDescription") val educationalAppDescription : String?,
    @SerializedName("educationalAppIcon") val educationalAppIcon : String?,
    @SerializedName("educationalAppId") val educationalAppId : Long?,
    @SerializedName("educationalAppName") val educationalAppName : String?,
    @SerializedName("isPublishedForParentsAndStudents") val isPublishedForParentsAndStudents : Boolean?,
    @SerializedName("links") val links : List<EduAppLink>?,
    @SerializedName("password") val password : String?,
    @SerializedName("supportEmail") val supportEmail : String?,
    @SerializedName("userName") val userName : String?
)
