/*
 * One mark parsed by Gson, where every field is nullable and defaults to null when its key is
 * missing.
 */
package b12.b12.models.marks

import com.google.gson.annotations.SerializedName

/**
 * markValue is text while maxMark and passMark are integers, so comparing them needs a conversion.
 */
data class Mark (
    @SerializedName("markName"      ) val markName      : String? = null,
    @SerializedName("markValue"     ) val markValue     : String? = null,
    @SerializedName("maxMark"       ) val maxMark       : Int?    = null,
    @SerializedName("passMark"      ) val passMark      : Int?    = null,
    @SerializedName("publishDate"   ) val publishDate   : String? = null
)
