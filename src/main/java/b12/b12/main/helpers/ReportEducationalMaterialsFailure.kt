/*
 * Passes the nullable callback and the failure object to Extensions.notNull.
 */
package b12.b12.main.helpers

import b12.b12.models.materials.EducationalMaterial

fun reportEducationalMaterialsFailure(callback: ((Boolean, List<EducationalMaterial>?) -> Unit)?) =
    Extensions.notNull(callback, FailedEducationalMaterialsDelivery)
