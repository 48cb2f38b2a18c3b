/*
 * Copies an input stream into a byte write channel in reused 256 KiB chunks, closing the stream
 * once copying ends or fails.
 */
package app.background

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.io.InputStream

internal suspend fun copyStream(stream: InputStream, channel: ByteWriteChannel) = stream.use {
    val bufferSize = 256 * 1024
    val arr = ByteArray(bufferSize)

    var read = stream.read(arr)
    while (read != -1) {
        // Only the bytes filled by this read are written, since the final chunk is usually shorter
        // than the buffer.
        channel.writeFully(arr, 0, read)

        read = stream.read(arr)
    }
}
