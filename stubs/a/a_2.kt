// Stand-in for Ktor's embeddedServer helper under its shrunk name: n builds the server on port
// 8000, every address, with the given module, in the given scope; the engine is Ktor's CIO.
package a

import io.ktor.server.application.Application
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import kotlinx.coroutines.CoroutineScope

object a_2 {
    @JvmStatic
    fun n(scope: CoroutineScope, module: (Application) -> Any?): EmbeddedServer<*, *> =
        scope.embeddedServer(CIO, port = 8000) { module(this) }
}
