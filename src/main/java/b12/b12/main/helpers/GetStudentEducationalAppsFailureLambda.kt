/*
 * Reports failure by calling the given callback with (false, null); it does no network work.
 */
package b12.b12.main.helpers

import b12.b12.models.credentials.EducationalAppCredential

object GetStudentEducationalAppsFailureLambda: (((Boolean, List<EducationalAppCredential>?) -> Unit) -> Unit) {
    override fun invoke(cb: (Boolean, List<EducationalAppCredential>?) -> Unit) {
        cb(false, null)
    }
}
