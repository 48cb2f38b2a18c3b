/*
 * Keeps networkState current with the device's Wi-Fi IPv4 address, that address's reverse-DNS name
 * and a hotspot address. Construction registers a default-network callback and a receiver for the
 * hotspot state broadcast, both built around this monitor, and starts a first refresh. refresh
 * launches update in scope, which reads the addresses on the IO dispatcher and replaces the whole
 * state value at once. close unregisters both the callback and the receiver.
 */
package app.background

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows the phone's Wi-Fi and hotspot addresses: every network event refreshes networkState.
 */
class NetworkMonitor(private val context: Context, private val scope: CoroutineScope) {
    /**
     * All three fields stay null until the first read finishes.
     */
    val networkState = MutableStateFlow(NetworkInfo(null, null, null))
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val callback = NetworkChangeCallback(this)
    private val receiver = EventReceiver(0, this)

    init {
        connectivity.registerDefaultNetworkCallback(callback)
        context.registerReceiver(receiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
        refresh()
    }

    fun refresh() {
        scope.launch { update() }
    }

    suspend fun update() {
        networkState.value = read()
    }

    fun close() {
        connectivity.unregisterNetworkCallback(callback)
        context.unregisterReceiver(receiver)
    }

    private suspend fun read(): NetworkInfo {
        val ipInfo = withContext(Dispatchers.IO) { addresses() }
        val address = ipInfo.wifiAddress
        // The name lookup runs only when a Wi-Fi address was found. Otherwise the hostname stays
        // null along with the address.
        val hostname = address?.let { withContext(Dispatchers.IO, ReverseDnsLookup(it, null) as suspend CoroutineScope.() -> String?) }
        return NetworkInfo(address?.hostAddress, hostname, ipInfo.hotspotIp)
    }

    // The Wi-Fi address comes from the active network, the hotspot's from the Wi-Fi interfaces.
    private fun addresses(): IpInfo {
        val network = connectivity.activeNetwork
        // Takes the first address of the active network that Inet4Filter accepts. It is null when
        // there is no active network, no link properties, or no address passes.
        val wifiAddress = connectivity.getLinkProperties(network)?.linkAddresses
            ?.map { it.address }?.firstOrNull { Inet4Filter.INSTANCE.invoke(it) as Boolean } as Inet4Address?
        val hotspotIp = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { ServerConfigBlock(6).invoke(it) as Boolean && ServerConfigBlock(7).invoke(it) as Boolean }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { Inet4Filter.INSTANCE.invoke(it) as Boolean && it != wifiAddress }
        // The hotspot address must come from an interface that passes both ServerConfigBlock
        // checks and must differ from the Wi-Fi address, so one address is never reported as both.
        return IpInfo(wifiAddress, hotspotIp?.hostAddress)
    }
}
