/*
 * Reports a failed upload by passing false and a null attachment list to the optional callback
 * through Extensions.notNull.
 */
package b12.b12.main.helpers

import b12.b12.models.attachment.Attachment

class UploadFilesFailureNotifier(
    private val callback: ((Boolean, List<Attachment>?) -> Unit)?
) {
    suspend operator fun invoke() {
        Extensions.notNull(callback) {
            it(false, null)
        }
    }
}
