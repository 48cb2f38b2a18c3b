/*
 * Takes a multipart upload, saves its file parts into directory through
 * FileTransfers.writeChunkedEntries, and reports the names they were saved under. The
 * ServiceAction of kind 3 on server runs after each file that is saved.
 */
package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.galsatro.transfer.server.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class UploadFilesHandler(
    private val directory: DocumentFile,
    private val context: Context,
    private val server: FileServerService,
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call
        val saved = mutableListOf<String>()
        val error = FileTransfers.writeChunkedEntries(
            call.receiveMultipart(),
            context,
            directory,
            ServiceAction(server, 3),
            saved,
        )
        // The error check comes first. After a failure, writeChunkedEntries saves no further
        // parts, and the names saved before the failure go unreported. A request with no file part
        // gives no error and an empty list, which is answered with 400.
        if (error != null) {
            call.respond(HttpStatusCode.InternalServerError, ErrorResponse("Error during upload: $error"))
        } else if (saved.isEmpty()) {
            call.respond(HttpStatusCode.BadRequest, ErrorResponse("No file in the upload."))
        } else {
            call.respond(SuccessResponse("Uploaded: ${saved.joinToString(", ")}"))
        }
    }
}
