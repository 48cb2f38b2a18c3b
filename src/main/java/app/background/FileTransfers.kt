package app.background

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.MultiPartData
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.util.AttributeKey
import io.ktor.utils.io.jvm.javaio.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

/**
 * The file work behind the HTTP handlers: saving uploads, deleting, and sending files.
 */
object FileTransfers {
    @JvmField
    val logger = I4.b_2("FileTransfers")

    @JvmField
    val LOG = logger

    // Set to true by the curl check; the index page then answers with the plain list of names.
    @JvmField
    val plainListingKey = AttributeKey<Boolean>("plainListing")

    @JvmStatic
    fun deleteFile(dir: DocumentFile, name: String, action: ServiceAction): Pair<Boolean, String?> {
        val file = dir.findFile(name) ?: return Pair(false, "File '$name' not found.")
        if (!file.delete()) return Pair(false, null)
        action.invoke()
        return Pair(true, null)
    }

    /**
     * Writes the body into a new file of dir; returns the name it was saved under, or null and the
     * error.
     */
    @JvmStatic
    suspend fun saveUploadedFile(
        context: Context,
        dir: DocumentFile,
        name: String,
        body: UploadBody,
        action: ServiceAction,
    ): Pair<String?, String?> = try {
        val file = dir.createFile("application/octet-stream", name)
        if (file == null) {
            Pair(null, "Could not create file '$name'.")
        } else {
            val input = body.channel()
            try {
                withContext(Dispatchers.IO) {
                    context.contentResolver.openOutputStream(file.uri)!!.use { input.copyTo(it) }
                    // copyTo stops quietly at a body that broke off; its cause fails the save.
                    input.closedCause?.let { throw it }
                }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
            action.invoke()
            Pair(file.name, null)
        }
    } catch (e: Exception) {
        logger.error("Upload of '$name' failed: ${e.message}")
        Pair(null, e.message)
    }

    /**
     * Saves each file part of a multipart upload into directory, adding the saved names to saved;
     * returns the first error, or null.
     */
    @JvmStatic
    suspend fun writeChunkedEntries(
        multipart: MultiPartData,
        context: Context,
        directory: DocumentFile,
        action: ServiceAction,
        saved: MutableList<String>,
    ): String? {
        var error: String? = null
        multipart.forEachPart { part ->
            if (part is PartData.FileItem && error == null) {
                val (name, failure) = saveUploadedFile(
                    context,
                    directory,
                    part.originalFileName ?: "upload",
                    UploadBody { part.provider() },
                    action,
                )
                if (name != null) saved.add(name) else error = failure
            }
            part.dispose()
        }
        return error
    }

    @JvmStatic
    // Ktor has decoded the path parameter already.
    suspend fun respondFileDownload(call: ApplicationCall, context: Context, dir: DocumentFile, encodedName: String) {
        respondWithFile(call, context, dir, encodedName)
    }

    @JvmStatic
    suspend fun respondWithFile(call: ApplicationCall, context: Context, dir: DocumentFile, name: String) {
        val file = dir.findFile(name)?.takeIf { it.isFile }
        val stream = file?.let { context.contentResolver.openInputStream(it.uri) }
        if (file == null || stream == null) {
            call.respond(HttpStatusCode.NotFound, "File '$name' not found.")
            return
        }
        writeStreamPart(call, name, stream, file)
    }

    /**
     * Sends stream as the attachment name, with the file's type and length.
     */
    @JvmStatic
    suspend fun writeStreamPart(call: ApplicationCall, name: String, stream: InputStream, file: DocumentFile) {
        val type = file.type?.let { ContentType.parse(it) } ?: ContentType.Application.OctetStream
        call.respond(InputStreamPart(type, file.length(), name, stream))
        logger.info("Sent '$name' to ${call.request.local.remoteAddress}")
    }
}
