/*
 * Handles one file-download request as a Ktor route handler. It reads the "fileNameEncoded" path
 * parameter and passes it, with the context and registry folder, to
 * FileTransfers.respondFileDownload; a missing parameter gets a 400 text reply instead.
 */
package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

internal class FileDownloadHandler(private val context: Context, private val registry: DocumentFile) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call

        val encodedFileName = request.call.parameters["fileNameEncoded"]

        if (encodedFileName == null) {
            call.response.status(HttpStatusCode.BadRequest)
            call.respond("File name missing.")

            // Returning here keeps the call from reaching the download step after the 400 reply.
            return
        }

        FileTransfers.respondFileDownload(call, context, registry, encodedFileName)
    }
}
