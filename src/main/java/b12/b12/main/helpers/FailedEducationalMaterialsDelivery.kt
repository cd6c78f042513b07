/*
 * A single shared object that tells any materials callback it is given that the request failed,
 * passing false and null.
 */
package b12.b12.main.helpers

import b12.b12.models.materials.EducationalMaterial

object FailedEducationalMaterialsDelivery :
    ((Boolean, List<EducationalMaterial>?) -> Unit) -> Unit {
    override fun invoke(callback: (Boolean, List<EducationalMaterial>?) -> Unit) = callback(false, null)
}
