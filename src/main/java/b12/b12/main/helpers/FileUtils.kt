/*
 * Builds multipart upload parts from picked files. Each content URI is copied into a fresh folder
 * under the app's files directory, named after its display name, and then wrapped as a part under
 * the form field files with a MIME type looked up from the URI. Name lookup, stream copying and
 * MIME lookup are private steps on that path. Separately, it creates a FileProvider URI for a
 * temporary JPEG file and replaces file names that contain non-Basic-Latin characters with random
 * ones.
 */
package b12.b12.main.helpers

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import b12.b12.main.helpers.Extensions.Companion.notNull
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.Random
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileUtils {
    companion object {

        fun getTmpFileUri(context: Context): Uri {
            val image = File.createTempFile("image_file", ".jpeg", context.cacheDir).apply {
                createNewFile()
                deleteOnExit()
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, "b12.b12.provider", image)
        }

        fun createFilesFromAttachments(
            context: Activity,
            selectedFilesUris: List<Uri>?,
            selectedFile: File? = null
        )
                : List<MultipartBody.Part> {
            // Parts from the URI list come first, then the optional single file; a null list or
            // null file adds nothing.
            val builder = ArrayList<MultipartBody.Part>()

            selectedFilesUris?.forEach { uri ->
                val file = getFile(context, uri)
                // An empty MIME string makes MediaType.parse return null, so the body carries no
                // content type.
                val part = MultipartBody.Part.createFormData(
                    "files",
                    file.name,
                    RequestBody.create(
                        MediaType.parse(getMimeType(context, uri)),
                        file
                    )
                )
                builder.add(part)
            }

            selectedFile.notNull { file ->
                val part = MultipartBody.Part.createFormData(
                    "files",
                    file.name,
                    RequestBody.create(
                        MediaType.parse(getMimeType(context, Uri.fromFile(file))),
                        file
                    )
                )
                builder.add(part)
            }


            return builder
        }

        private fun getFile(context: Context, uri: Uri): File {
            // The copy is named after the provider's display name, in a folder of its own so two
            // picks with the same name do not overwrite each other.
            val destination = resolveInDirectory(File(context.filesDir, UUID.randomUUID().toString()).apply { mkdirs() }, queryName(context, uri))
            // A failed copy is only logged; the destination File is still returned, possibly empty
            // or missing.
            try {
                context.contentResolver.openInputStream(uri).use { createFileFromStream(it, destination) }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return destination
        }

        private fun resolveInDirectory(directory: File, name: String): File {
            // File(name).name drops any path prefix, so a display name of ../x.txt becomes x.txt;
            // a name of .. still resolves outside the directory and fails the require check with
            // IllegalArgumentException.
            val file = File(directory, File(name).name)
            require(file.canonicalFile.parentFile == directory.canonicalFile) { "Invalid file name: $name" }
            return file
        }

        private fun createFileFromStream(ins: InputStream?, destination: File) {
            // A null stream leaves the destination uncreated.
            ins.notNull { input ->
                try {
                    FileOutputStream(destination).use { os ->
                        val buffer = ByteArray(4096)
                        var length: Int
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        while (input.read(buffer).also { length = it } > 0) {
                            os.write(buffer, 0, length)
                        }
                        os.flush()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        private fun queryName(context: Context, uri: Uri): String {
            // The !! throws if the provider returns no cursor; the first row's DISPLAY_NAME column
            // supplies the name.
            val returnCursor: Cursor = context.contentResolver.query(uri, null, null, null, null)!!
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            val name = returnCursor.getString(nameIndex)
            returnCursor.close()
            return name
        }

        fun getEnglishFileName(fileName: String, extension: String?): String {
            // Any character outside Basic Latin, including in the extension part of fileName,
            // triggers replacement; an empty name counts as English and is returned unchanged.
            if (!isEnglish(fileName)) {
                val source = "0123456789qwertyuiopasdfghjklzxcvbnm"
                val len = 20
                val random = Random()
                val builder = StringBuilder(len)
                for (i in 0 until len) {
                    builder.append(source[random.nextInt(source.length)])
                }
                // The extension is appended verbatim, so callers pass the dot themselves: .pdf
                // gives 20 random characters plus .pdf, 24 in all.
                return builder.append(extension).toString()
            }
            return fileName
        }

        private fun isEnglish(src: String): Boolean {
            for (c in src.toCharArray()) {
                if (Character.UnicodeBlock.of(c) != Character.UnicodeBlock.BASIC_LATIN)
                    return false
            }
            return true
        }

        private fun getMimeType(context: Context, uri: Uri): String {
            // Content URIs ask the resolver; any other scheme maps the URL's lowercased extension
            // through MimeTypeMap. An unknown type or a thrown exception leaves the empty string.
            var mimeType: String = ""
            try {
                //Check uri format to avoid null
                val type = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    //If scheme is a content
                    context.contentResolver.getType(uri)
                } else {
                    //If scheme is a File
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    val mime = MimeTypeMap.getSingleton()
                    mime.getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
                }
                if (type != null) {
                    mimeType = type
                }
            } catch (_: Exception) {
            }

            return mimeType
        }
    }
}
