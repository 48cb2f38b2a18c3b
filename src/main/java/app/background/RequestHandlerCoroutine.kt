package app.background

// Library code merged in by the shrinker; the served library runs it.
/*
import auth.BasicAuthSettings
import auth.ChallengeScope
import auth.UnauthorizedReply
import authheader.AuthHeader
import authheader.ParameterizedAuthHeader
import callapi.CallBase
import callapi.HookContext
import callapi.ServerCall
import callapi.expectedReceiveType
import com.galsatro.transfer.R
import com.galsatro.transfer.server.FileServerService
import connection.ServerConnection
import engine.ConnectionPoint
import engine.ServerEngine
import http.ApplicationContentTypes
import http.BadContentTypeException
import http.FormParameters
import http.FormParametersBuilder
import http.MultipartContentTypes
import http.ResponseStatus
import httpio.IncomingRequest
import httpio.MultipartBody
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.io.InputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import network.hostAddressOf
import pipeline.PipelineScope
import requestinfo.contentTypeOf
import requestinfo.toLogText
import serverutil.BadRequestError
import serverutil.connectionPointOf
import serverutil.forEachPart
import streams.ChannelInputStream
import text.CharsetDefaults
import transform.charsetOf
import transform.multipartOf
import transform.parseQuery
import transform.readChannelText
import transform.transformLogger
import kotlin.reflect.typeOf
*/
import app.background.ServerModule.logger
import com.galsatro.transfer.R
import com.galsatro.transfer.server.FileServerService
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.OnCallContext
import io.ktor.server.plugins.origin
import io.ktor.server.response.respond
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

// Type descriptor handed to respond, built like a reified type lookup
private inline fun <reified T : Any> typeDescriptorOf(): TypeInfo {
    // typeOf can fail for some types; the descriptor then carries only the class, with a null
    // type.
    val type = try {
        typeOf<T>()
    } catch (_: Throwable) {
        null
    }
    return TypeInfo(T::class, type)
}

/**
 * Replies only on refusal: a server error when the service is missing, an access-denied status
 * when the IP is rejected. Returning without a reply lets the call go on.
 */
internal suspend fun OnCallContext<*>.ipApprovalCheck(serviceProvider: () -> FileServerService?, call: ApplicationCall) {
    val service = serviceProvider()
    if (service == null) {
        logger.error("FileServerService not available to IPAddressApprovalPlugin")

        call.response.status(HttpStatusCode.InternalServerError)
        call.respond("Server configuration error.", typeDescriptorOf<String>())
        return
    }

    val ip = call.request.origin.remoteAddress
    service.clientSeen(ip)

    logger.info("IP Approval: Checking IP $ip")

    // Approval is skipped entirely when the setting is turned off
    if (!service.sharedPreferences.getBoolean(service.getString(R.string.ip_approval_by_default), true)) {
        return
    }

    if (service.awaitIpApproval(ip)) {
        logger.info("IP Approval: IP $ip approved.")
        return
    }

    logger.warn("IP Approval: IP $ip denied access.")
    call.response.status(HttpStatusCode.Forbidden)
    call.respond("Access denied by host device.", typeDescriptorOf<String>())
}

// Library code merged in by the shrinker; the served library runs it.
/*
/**
 * The handler sees every failure from later pipeline stages. The error is rethrown only if the
 * handler left the response uncommitted, so a sent reply ends the failure.
 */
private suspend fun PipelineScope.handlerFailure(handler: suspend (ServerCall, Throwable) -> Unit) {
    try {
        // coroutineScope waits for children started during proceed, so their failures also reach
        // the catch below.
        coroutineScope {
            proceed()
        }
    } catch (cause: Throwable) {
        handler(call, cause)
        if (!call.response.isCommitted)
            throw cause
    }
}

private suspend fun authChallenge(challenge: ChallengeScope, call: CallBase, settings: BasicAuthSettings) {
    call.respond(
        UnauthorizedReply(
            arrayOf<AuthHeader>(
                ParameterizedAuthHeader(
                    "Basic",
                    mutableMapOf(
                        Pair("realm", settings.realm)
                    ).apply {
                        // The charset parameter is added only when the settings define one; realm
                        // is always sent.
                        settings.charset?.let {
                            put("charset", it.name())
                        }
                    }
                )
            )
        ),
        typeDescriptorOf<UnauthorizedReply>()
    )
    // Completing after the reply is sent marks the challenge as handled.
    challenge.complete()
}

private suspend fun PipelineScope.streamBodyTransform(channel: ByteReadChannel): Any? {
    val expectedClass = expectedReceiveType(call).kClass
    // The channel is already the expected type, so no conversion is made and the subject passes on
    // unchanged.
    if (expectedClass == ByteReadChannel::class) {
        return null
    } else if (expectedClass == ByteArray::class) {
        return channel.toByteArray()
    } else if (expectedClass == FormParameters::class) {
        val contentType = try {
            contentTypeOf(call.request)
        } catch (cause: BadContentTypeException) {
            throw BadRequestError("Illegal Content-Type header format: ${call.request.headers.get("Content-Type")}", cause)
        }

        // Form-encoded text is decoded with the charset from Content-Type, or the fallback when
        // none is given.
        if (contentType.matches(ApplicationContentTypes.FormUrlEncoded)) {
            val charset = charsetOf(contentTypeOf(call.request)) ?: CharsetDefaults.fallback
            return parseQuery(readChannelText(channel, charset))
        } else if (contentType.matches(MultipartContentTypes.FormData)) {
            val builder = FormParametersBuilder(1)
            multipartOf(channel).forEachPart { part ->
                builder.appendPart(part)
            }
            return builder.build()
        }
        // Any other content type leaves a FormParameters request unconverted.
        return null
    }

    // Conversions of the raw channel into stream-like types
    val platformClass = expectedReceiveType(call).kClass
    // Reached only when the expected class is none of the three checked above.
    if (platformClass == InputStream::class) {
        return ChannelInputStream(channel)
    } else if (platformClass == MultipartBody::class) {
        return multipartOf(channel)
    }

    return null
}

private suspend fun transformAndSend(transform: suspend (Any?) -> Unit, collector: FlowCollector<Unit>, value: Any?) {
    collector.emit(transform(value))
}

private suspend fun streamFromBody(engine: ServerEngine, request: IncomingRequest, connection: ServerConnection) {
    withContext(engine.dispatcherContext) {
        engine.handleRequest(connection, request)
    }
}

private suspend fun PipelineScope.bodyTransform(subject: Any) {
    // Subjects that are not channels pass through untouched.
    val channel = subject as? ByteReadChannel ?: return

    val transformed = streamBodyTransform(channel)
    // Null means no conversion applies; the pipeline keeps the original channel.
    if (transformed == null) {
        transformLogger.trace("No Default Transformations found for ${subject::class} and expected type ${expectedReceiveType(call)} for call ${toLogText(call.request)}")
        return
    }

    transformLogger.trace("Transformed ${subject::class} to ${transformed::class} for ${toLogText(call.request)}")
    proceedWith(transformed)
}
*/
