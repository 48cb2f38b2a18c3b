package app.background

import androidx.documentfile.provider.DocumentFile
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.http.content.resolveResource
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

internal class IndexPageHandler(private val registry: DocumentFile) : suspend (RoutingContext) -> Unit {
    override suspend operator fun invoke(ctx: RoutingContext) {
        val call = ctx.call

        // Only an attribute value of exactly true selects the listing. Absent or false skips it.
        // Files with no name appear as empty lines.
        if (call.attributes.getOrNull(FileTransfers.plainListingKey) == true) {
            call.respondText(
                registry.listFiles().filter { it.isFile }.joinToString("\n") { it.name.orEmpty() },
                ContentType.Text.Plain
            )
            return
        }

        val clsLoader = call.application.environment.classLoader
        val content = call.resolveResource("index.html", "assets", clsLoader)

        if (content != null) {
            call.respond(content)
        } else {
            // The status is set before respond, so the text body goes out as a 404.
            call.response.status(HttpStatusCode.NotFound)
            call.respond("UI not found (index.html missing in assets).")
        }
    }

    // Library code merged in by the shrinker; the served library runs it (resolveResource above).
    /*
    // Looks up index.html in the "assets" resource folder on the classpath.
    private fun loadIndexPage(classLoader: ClassLoader): OutgoingContent.ReadChannelContent? {
        if ("index.html".endsWith("/") || "index.html".endsWith("\\")) {
            return null
        }

        val path = Y1.r_2.b("assets", "index.html")
        // Several classpath entries can hold the same path. The first one that yields content is
        // used.
        classLoader.getResources(path).asSequence().forEach { url ->
            val content = Y1.r_2.d(url, path, E1.A_2(11, Y1.k_2(3)))

            if (content != null) return content
        }

        return null
    }
    */
}
