package app.background

import io.ktor.server.request.receiveChannel
import io.ktor.server.routing.RoutingContext
import io.ktor.utils.io.ByteReadChannel

/**
 * The bytes of one upload: a PUT request's body, or one file part of a multipart upload.
 */
class UploadBody(val channel: suspend () -> ByteReadChannel) {
    constructor(request: RoutingContext) : this({ request.call.receiveChannel() })
}
