/*
 * Holds one materials response. When it is called with a callback, it reports true with the body
 * for a successful status, otherwise false and null.
 */
package b12.b12.main.helpers

import b12.b12.models.materials.EducationalMaterial
import retrofit2.Response

class EducationalMaterialsDelivery(private val res: Response<List<EducationalMaterial>>) :
    ((Boolean, List<EducationalMaterial>?) -> Unit) -> Unit {
    override fun invoke(callback: (Boolean, List<EducationalMaterial>?) -> Unit) {
        if (res.isSuccessful) {
            // The body can still be null on a successful status.
            val fetchedList = res.body()
            callback(true, fetchedList)
        } else {
            callback(false, null)
        }
    }
}
