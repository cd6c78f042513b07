/*
 * Delivers an already received educational-apps response to the callback when run is called:
 * (true, body) for a 2xx status, otherwise (false, null).
 */
package b12.b12.main.helpers

import b12.b12.models.credentials.EducationalAppCredential
import retrofit2.Response

class GetStudentEducationalAppsSuccessCoroutine(private val callback: (Boolean, List<EducationalAppCredential>?) -> Unit, private val res: Response<List<EducationalAppCredential>>) {
    fun run() {
        Extensions.notNull(callback) { cb -> if (res.isSuccessful) cb(true, res.body()) else cb(false, null) }
    }
}
