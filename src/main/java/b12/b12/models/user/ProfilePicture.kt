/*
 * Holds a picture URL that Gson reads from the key fileUrl; the URL may be null.
 */
package b12.b12.models.user

import com.google.gson.annotations.SerializedName

data class ProfilePicture(@SerializedName("fileUrl") val fileUrl: String?)
