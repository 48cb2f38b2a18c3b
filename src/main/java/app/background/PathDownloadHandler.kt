/*
 * Answers a download whose file name is part of the URL path. A missing fileName parameter gets a
 * plain-text 400, and any other name goes to FileTransfers.respondWithFile.
 */
package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class PathDownloadHandler(
    private val context: Context,
    private val directory: DocumentFile,
) : suspend (RoutingContext) -> Unit {
    /**
     * Only checks that fileName is present; the reply for the file itself comes entirely from
     * FileTransfers.respondWithFile.
     */
    override suspend operator fun invoke(request: RoutingContext) {
        val call = request.call
        // Unlike the delete handler, this takes the name from the route's parameters, not from a
        // form body.
        val fileName = call.parameters["fileName"]
        if (fileName == null) {
            call.respond(HttpStatusCode.BadRequest, "Filename missing in path.")
            return
        }

        FileTransfers.respondWithFile(call, context, directory, fileName)
    }
}
