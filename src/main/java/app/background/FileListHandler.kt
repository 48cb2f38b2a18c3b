/*
 * Builds a listing of the registry folder's files for a Ktor route and responds with a
 * FileListResponse. Each file becomes a FileInfo with its name, raw byte size, a readable size,
 * its local modification time, its MIME type and a download path under /api/download/. The name in
 * that path is URL-encoded, with "+" turned into %20 so spaces stay spaces. Any exception during
 * listing ends the call with a 500 and an ErrorResponse carrying the exception message.
 */
package app.background

import androidx.documentfile.provider.DocumentFile
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10
import kotlin.math.pow

internal class FileListHandler(
    private val registry: DocumentFile
) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(ctx: RoutingContext) {
        val call = ctx.call
        try {
            val files = arrayListOf<FileInfo>()
            val activeTransfers = registry.listFiles()
            // Directories and unreadable entries are dropped, so only plain files that can be read
            // are listed.
            val finishedTransfers = activeTransfers.filter { it.isFile && it.canRead() }
            finishedTransfers.forEach { file ->
                val lastModified = file.lastModified()
                val modifiedDate = Date(lastModified)
                // The date uses the device's default locale and time zone, so the same file can
                // show different times on different devices.
                val localDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                localDateFormat.timeZone = TimeZone.getDefault()
                val fileItem = FileInfo(
                    file.name ?: "Unknown",
                    file.length(),
                    file.length().let {
                        // Zero or negative lengths skip the logarithm, which would be undefined or
                        // negative for them.
                        if (it <= 0) return@let "0 B"
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        // digitGroups is the power of 1024 below the size: 1536 bytes gives
                        // log1024 ≈ 1.06, so 1, and the next line prints "1.5 KB".
                        val digitGroups = (log10(it.toDouble()) / log10(1024.0)).toInt()
                        String.format("%.1f %s", it / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
                    },
                    localDateFormat.format(modifiedDate),
                    file.type ?: "unknown",
                    "/api/download/${URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")}"
                )

                files.add(fileItem)
            }
            FileTransfers.logger.debug("Files list: $files")
            call.respond(FileListResponse(files))
        } catch (e: Exception) {
            FileTransfers.logger.error("Error listing files")
            val errorResponse = ErrorResponse("Error listing files: ${e.localizedMessage}")
            // The status is set first, so the error body that follows goes out as a 500.
            call.response.status(HttpStatusCode.InternalServerError)
            call.respond(errorResponse)
        }
    }
}
