/*
 * Copies the content at sourceUri into a new file in a document-tree folder and returns it, or
 * null on failure. The source name is split into base and extension for UniqueFileNameLambda, and
 * the source's MIME type is kept.
 */
package app.content

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope

suspend fun UriCopyCoroutine(context: Context, docUri: Uri, fileName: String, sourceUri: Uri): DocumentFile? {
    val contentResolver = context.contentResolver
    val dir = DocumentFile.fromTreeUri(context, docUri)!!
    // "a.b.jpg" gives base "a.b" and extension "jpg", while "README" gives "README" and "".
    val baseName = fileName.substringBeforeLast(".", missingDelimiterValue = fileName)
    val extension = fileName.substringAfterLast(".", missingDelimiterValue = "")
    val uniqueName = withContext(Dispatchers.IO, UniqueFileNameLambda(false, baseName, extension, dir, null) as suspend CoroutineScope.() -> String)
    val targetType = contentResolver.getType(sourceUri) ?: "application/octet-stream"
    val file = dir.createFile(targetType, uniqueName) ?: return null

    return try {
        contentResolver.openInputStream(sourceUri)?.use { inStream ->
            contentResolver.openOutputStream(file.uri)?.use { outStream ->
                inStream.copyTo(outStream)
                // This returns the file from the whole function, and both use blocks close their
                // streams on the way out.
                return@UriCopyCoroutine file
            }
        }
        // Reached only when one of the two streams could not be opened.
        null
    } catch (e: Exception) {
        e.printStackTrace()
        file.delete()
        null
    }
}
