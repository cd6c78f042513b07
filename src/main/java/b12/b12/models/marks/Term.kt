/*
 * One term of a subject, parsed by Gson and Serializable.
 */
package b12.b12.models.marks

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Term (
    @SerializedName("termId"   ) val termId   : Long?   = null,
    @SerializedName("termName" ) val termName : String? = null
):Serializable{
    /**
     * Yields the term name, or an empty string when it is null.
     */
    override fun toString(): String {
        return this.termName?:""
    }
}
