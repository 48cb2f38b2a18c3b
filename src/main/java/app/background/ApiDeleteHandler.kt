/*
 * Answers a delete request by reading fileName from the form parameters and passing it to
 * FileTransfers.deleteFile for directory, then replies with a success or error body. The
 * ServiceAction of kind 4 on server runs only after the file is actually deleted.
 */
package app.background

import androidx.documentfile.provider.DocumentFile
import com.galsatro.transfer.server.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class ApiDeleteHandler(
    private val directory: DocumentFile,
    private val server: FileServerService,
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call
        // receiveParameters reads the request body, so the name must arrive as a form field. A
        // missing field is answered with 400 before anything is touched.
        val fileName = call.receiveParameters()["fileName"]
        if (fileName == null) {
            call.respond(HttpStatusCode.BadRequest, ErrorResponse("File name missing."))
            return
        }

        val (success, error) = FileTransfers.deleteFile(directory, fileName, ServiceAction(server, 4))
        if (success) {
            call.respond(SuccessResponse("File '$fileName' deleted."))
        } else {
            call.respond(
                HttpStatusCode.InternalServerError,
                ErrorResponse(error ?: "Could not delete file '$fileName'."),
            )
        }
    }
}
