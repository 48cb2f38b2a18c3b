package app.content

import android.content.ContextWrapper
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStreamWriter
import V.TransferRegistry

suspend fun TextWriteCoroutine(context: ContextWrapper, targetUri: Uri, text: String, content: String): TransferRegistry? {
    val dir = TransferRegistry.fromUri(context, targetUri)
    val uniqueName = withContext(Dispatchers.IO) { UniqueFileNameLambda(true, text, "txt", dir) }
    val file = dir.create("text/plain", uniqueName) ?: return null

    return try {
        // A null output stream makes the whole result null.
        context.contentResolver.openOutputStream(file.uri())?.use { outputStream ->
            val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
            // Closing the writer flushes the UTF-8 text before the file is returned.
            writer.use { it.write(content) }
            file
        }
    } catch (e: Exception) {
        e.printStackTrace()
        file.delete()
        null
    }
}
