/*
 * Forwards connectivity callbacks to its NetworkMonitor: a network appearing, being lost or
 * changing capabilities each trigger one refresh call.
 */
package app.background;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public NetworkChangeCallback(NetworkMonitor networkMonitor) {
        this.owner = networkMonitor;
    }

    @Override
    public final void onAvailable(Network network) {
        // The network argument passes through N2.k_2.e before the refresh.
        N2.k_2.e(network, "network");
        this.owner.refresh();
    }

    @Override
    public final void onLost(Network network) {
        N2.k_2.e(network, "network");
        this.owner.refresh();
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        N2.k_2.e(network, "network");
        N2.k_2.e(capabilities, "capabilities");
        this.owner.refresh();
    }
}
