/*
 * Each invocation emits one Unit on the service's signal flow, carrying no payload.
 */
package app.background

import com.galsatro.transfer.server.FileServerService

class ServiceSignalCollector(private val service: FileServerService) {

    suspend operator fun invoke() {
        val serviceSignals = service.serviceSignals
        serviceSignals.emit(Unit)
    }
}
