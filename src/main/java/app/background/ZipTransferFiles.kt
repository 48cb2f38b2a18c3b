/*
 * Answers with one zip named files.zip that holds the plain files directly inside directory.
 * Folders are left out, and listFiles gives no nested entries.
 */
package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class ZipTransferFiles(
    private val context: Context,
    private val directory: DocumentFile,
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val files = ArrayList(directory.listFiles().filter { it.isFile })
        request.call.respond(ZipFilePart("files.zip", files, context))
    }
}
