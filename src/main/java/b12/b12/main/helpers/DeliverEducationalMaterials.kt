/*
 * Wraps the response in an EducationalMaterialsDelivery and gives it to Extensions.notNull along
 * with the nullable callback.
 */
package b12.b12.main.helpers

import b12.b12.models.materials.EducationalMaterial
import retrofit2.Response

fun deliverEducationalMaterials(
    callback: ((Boolean, List<EducationalMaterial>?) -> Unit)?,
    res: Response<List<EducationalMaterial>>
) = Extensions.notNull(callback, EducationalMaterialsDelivery(res))
