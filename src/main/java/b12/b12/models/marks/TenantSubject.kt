/*
 * A subject with its terms, parsed by Gson and Serializable so it can be passed whole with its
 * owning student.
 */
package b12.b12.models.marks

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TenantSubject (
    @SerializedName("subjectId"   ) val subjectId   : Long?       = null,
    @SerializedName("subjectName" ) val subjectName : String?     = null,
    @SerializedName("terms"       ) val terms       : List<Term>? = null
):Serializable {
    /**
     * Shows the subject name, or an empty string when it is missing.
     */
    override fun toString(): String {
        return this.subjectName ?:""
    }
}
