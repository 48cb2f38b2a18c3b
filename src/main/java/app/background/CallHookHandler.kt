package app.background

import com.galsatro.transfer.server.FileServerService
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.OnCallContext
import kotlin.coroutines.Continuation

/**
 * The IP approval plugin's call hook: runs ipApprovalCheck with the service that callback gives.
 */
class CallHookHandler(
    val callback: () -> FileServerService?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (OnCallContext<*>, ApplicationCall) -> Unit {
    override suspend fun invoke(context: OnCallContext<*>, call: ApplicationCall) {
        context.ipApprovalCheck(callback, call)
    }
}
