/*
 * Gson-mapped group of marks; both fields stay null when the JSON omits them.
 */
package b12.b12.models.marks

import com.google.gson.annotations.SerializedName

data class ChildMarks (
    @SerializedName("groupName"   ) val groupName : String? = null,
    @SerializedName("marks"       ) val marks     : List<Mark>? = null
)
