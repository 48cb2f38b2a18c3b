package app.background

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import kotlin.coroutines.Continuation

/**
 * StatusPages handlers: kind 0 answers an unhandled error, kind 1 a page that was not found.
 */
class PluginHandler(arity: Int, completion: Continuation<*>?, val kind: Int) : suspend (Any, Any) -> Unit {
    override suspend fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> routeUnhandledError(first as ApplicationCall, second as Throwable)
            else -> routeNotFound(first as ApplicationCall, second as HttpStatusCode)
        }
    }
}
