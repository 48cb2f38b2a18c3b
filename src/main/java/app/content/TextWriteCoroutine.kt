/*
 * Writes a string as a new UTF-8 text file in a document-tree folder and returns that file, or
 * null on failure. A name is first obtained from UniqueFileNameLambda on the IO dispatcher, then
 * the file is created and written.
 */
package app.content

import android.content.ContextWrapper
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStreamWriter
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope

suspend fun TextWriteCoroutine(context: ContextWrapper, targetUri: Uri, text: String, content: String): DocumentFile? {
    // The !! throws if the tree Uri cannot be turned into a DocumentFile.
    val dir = DocumentFile.fromTreeUri(context, targetUri)!!
    val uniqueName = withContext(Dispatchers.IO, UniqueFileNameLambda(true, text, "txt", dir, null) as suspend CoroutineScope.() -> String)
    val file = dir.createFile("text/plain", uniqueName) ?: return null

    return try {
        context.contentResolver.openOutputStream(file.uri)?.use { outputStream ->
            val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
            writer.use { it.write(content) }
            file
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Deleting here keeps a failed write from leaving an empty or partial file behind.
        file.delete()
        null
    }
}
