/*
 * Replies to every request routed here with the plain text "pong".
 */
package app.background

import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

internal class PingHandler : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(ctx: RoutingContext) {
        ctx.call.respondText("pong")
    }
}
