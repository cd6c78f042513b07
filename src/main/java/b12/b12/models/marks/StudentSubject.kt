/*
 * A student with the subjects they take, filled from JSON by Gson; it is Serializable, and the
 * nested TenantSubject and Term types are too.
 */
package b12.b12.models.marks

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StudentSubject (
    @SerializedName("classId"        ) val classId         : Long?          = null,
    @SerializedName("gradeId"        ) val gradeId         : Long?          = null,
    @SerializedName("studentFullName") val studentFullName : String?        = null,
    @SerializedName("studentId"      ) val studentId       : Long?          = null,
    @SerializedName("subjects"       ) val subjects        : List<TenantSubject>? = null
):Serializable{
    /**
     * Returns the full name, or an empty string when it is null, so the object always prints as
     * readable text.
     */
    override fun toString(): String {
        return this.studentFullName?:""
    }
}
