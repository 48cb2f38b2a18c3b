/*
 * Serves a PUT request by saving the request body as a named file in a DocumentFile directory. It
 * notes any existing file with that name and then saves the body through
 * FileTransfers.saveUploadedFile. If the save used a different name, the old file is deleted and
 * the new one is renamed to the requested name. The handler answers 201 with the final name, or
 * 500.
 */
package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.galsatro.transfer.server.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class FileUploadHandler(
    private val directory: DocumentFile,
    private val context: Context,
    private val server: FileServerService,
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call
        val fileName = call.parameters["fileName"]
        if (fileName == null) {
            call.respond(HttpStatusCode.BadRequest, "Filename missing in path for PUT.")
            return
        }

        // A PUT replaces any existing file with the same name, once the new one is saved.
        val existing = directory.findFile(fileName)?.takeIf { it.exists() }

        var (success, error) = FileTransfers.saveUploadedFile(
            context,
            directory,
            fileName,
            UploadBody(request),
            ServiceAction(server, 3),
        )
        // The response names the requested file only when the delete and the rename both succeed;
        // otherwise it keeps the saved name.
        if (success != null && success != fileName && existing != null && existing.delete() &&
            directory.findFile(success)?.renameTo(fileName) == true
        ) {
            success = fileName
        }

        if (success != null) {
            call.respond(HttpStatusCode.Created, "File '$success' uploaded via PUT.")
        } else {
            call.respond(HttpStatusCode.InternalServerError, "Error during PUT upload: $error")
        }
    }
}
