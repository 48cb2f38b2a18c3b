/*
 * Serves a delete request by removing a named file from a DocumentFile directory. It reads the
 * fileName path parameter, passes it to FileTransfers.deleteFile with a ServiceAction for the
 * server, and maps the returned success flag to 200 or 500.
 */
package app.background

import androidx.documentfile.provider.DocumentFile
import com.galsatro.transfer.server.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

class FileDeleteHandler(
    private val directory: DocumentFile,
    private val server: FileServerService,
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call
        val fileName = call.parameters["fileName"]
        // A null name means the fileName parameter is absent, so the request ends with 400 and
        // nothing is deleted.
        if (fileName == null) {
            call.respond(HttpStatusCode.BadRequest, "Filename missing in path.")
            return
        }

        val (success, error) = FileTransfers.deleteFile(
            directory,
            fileName,
            ServiceAction(server, 4),
        )
        if (success) {
            call.respondText("File '$fileName' deleted.", status = HttpStatusCode.OK)
        } else {
            // Falls back to a message naming the file when deleteFile fails without giving an
            // error text.
            call.respondText(
                "Error: ${error ?: "Could not delete file '$fileName'."}",
                status = HttpStatusCode.InternalServerError,
            )
        }
    }
}
