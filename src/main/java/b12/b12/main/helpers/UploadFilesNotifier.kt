/*
 * Maps a finished Retrofit upload response onto the optional callback: true with the parsed
 * attachments on a 2xx status, otherwise false with null.
 */
package b12.b12.main.helpers

import b12.b12.models.attachment.Attachment
import retrofit2.Response

class UploadFilesNotifier(
    private val callback: ((Boolean, List<Attachment>?) -> Unit)?,
    private val res: Response<List<Attachment>>
) {
    suspend operator fun invoke() {
        Extensions.notNull(callback) {
            if (res.isSuccessful) {
                // Even on success, Retrofit's body() can be null, for example when the response
                // has no content.
                it(true, res.body())
            } else {
                it(false, null)
            }
        }
    }
}
