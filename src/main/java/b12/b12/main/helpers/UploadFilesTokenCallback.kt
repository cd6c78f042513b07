/*
 * Turns a multipart file upload into a function of an auth token: invoking it uploads on an IO
 * coroutine and passes success and the returned attachments to the callback on the main thread.
 */
package b12.b12.main.helpers

import b12.b12.main.RetrofitBuilder
import b12.b12.models.attachment.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadFilesTokenCallback(private val files: List<MultipartBody.Part>, private val callback: (Boolean, List<Attachment>) -> Unit) : (String) -> Unit {

    override fun invoke(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitBuilder.apiService.uploadFiles(token, files)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // A successful response with a null body still reports success, with an
                        // empty attachment list.
                        callback(true, response.body() ?: emptyList())
                    } else {
                        callback(false, emptyList())
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callback(false, emptyList())
                }
            }
        }
    }
}
