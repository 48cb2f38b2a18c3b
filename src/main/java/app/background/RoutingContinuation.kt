package app.background

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.util.pipeline.PipelineContext

/**
 * Only the message is logged, not the stack trace, and the same message is sent back to the client
 * in the 500 body.
 */
internal suspend fun routeUnhandledError(call: ApplicationCall, error: Throwable) {
    FileTransfers.logger.error("Unhandled error: ${error.localizedMessage}")

    call.respondText(
        "500: ${error.localizedMessage}",
        status = HttpStatusCode.InternalServerError
    )
}

internal suspend fun routeNotFound(call: ApplicationCall, statusCode: HttpStatusCode) {
    // The body always reads "404" whatever status code the caller passes in.
    call.respondText("404: Page Not Found", status = statusCode)
}

// Library code merged in by the shrinker; the served library runs it.
/*
internal suspend fun routeOutgoing(
    pipeline: PipelineContext<Any, Q1.w_2>,
    handler: suspend (R1.e, Q1.w_2, OutgoingContent) -> Unit
) {
    // The cast throws ClassCastException if the pipeline subject is not OutgoingContent.
    handler(R1.e(pipeline), pipeline.context, pipeline.subject as OutgoingContent)
}

internal suspend fun routeMatchedPath(body: Q1.w_2, handler: W1.c0_2) {
    // The handler runs only when this comparison matches; otherwise nothing is sent and the call
    // is left for later stages.
    if (S2.F.X(body.c()) == handler.a) {
        handler.a(body)
    }
}

internal suspend fun routeMatchedPipelinePath(pipeline: PipelineContext<Unit, Q1.w_2>, handler: W1.c0_2) {
    if (S2.F.X(pipeline.context.c()) == handler.a) {
        handler.a(pipeline.context)
    }
}

internal suspend fun routeWithProceed(
    pipeline: PipelineContext<Unit, Q1.w_2>,
    handler: suspend (Q1.w_2, suspend () -> Unit) -> Unit
) {
    // Passing proceed as a callback lets the handler decide whether and when the rest of the
    // pipeline runs.
    handler(pipeline.context, pipeline::proceed)
}

internal suspend fun routePlugins(request: Q1.s_2, body: Q1.w_2) {
    val plugins = request.a as c2.a_2
    val pluginList = plugins.a
    val typeInfo = Q1.x_2.a(body)
    val ignoredTypes = plugins.c
    val type = typeInfo.type

    // Ignored types are logged and skipped, so no plugin list is applied to them.
    if (ignoredTypes.contains(type)) {
        c2.d_2.a.n("Skipping for request type $type because the type is ignored.")
    } else {
        request.a(c2.i_2(body, pluginList, typeInfo, null))
    }
}

internal suspend fun routeIntercepted(pipeline: PipelineContext<Unit, Q1.w_2>, handler: i2.K) {
    handler.v(pipeline)
}
*/
