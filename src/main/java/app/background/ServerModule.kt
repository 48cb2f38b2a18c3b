package app.background

import io.ktor.server.application.PluginBuilder
import io.ktor.server.application.createApplicationPlugin
import io.ktor.util.AttributeKey

/**
 * The server's own plugins: the curl check, installed first, and the IP approval check, installed
 * after authentication. The approval check finds the service under serviceKey.
 */
object ServerModule {
    @JvmField
    val logger = I4.b_2("ServerModule")

    @JvmField
    val serviceKey = AttributeKey<ServiceAction>("FileServerService")

    @JvmField
    val basePlugin = createApplicationPlugin("CurlDetector", ServerConfigBlock(3) as PluginBuilder<Unit>.() -> Unit)

    @JvmField
    val postAuthPlugin = createApplicationPlugin("IPAddressApprovalPlugin", ServerConfigBlock(4) as PluginBuilder<Unit>.() -> Unit)
}
