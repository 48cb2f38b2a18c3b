/*
 * Pairs an IPv4 Wi-Fi address with a hotspot IP string, either of which may be null, with equals,
 * hashCode and toString over both fields.
 */
package app.background;

import java.net.Inet4Address;

public final class IpInfo {
    public final Inet4Address wifiAddress;
    public final String hotspotIp;

    public IpInfo(Inet4Address wifiAddress, String hotspotIp) {
        this.wifiAddress = wifiAddress;
        this.hotspotIp = hotspotIp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IpInfo)) {
            return false;
        }
        IpInfo ipInfo = (IpInfo) other;
        // Both fields are compared through N2.k_2.a.
        return N2.k_2.a(this.wifiAddress, ipInfo.wifiAddress) && N2.k_2.a(this.hotspotIp, ipInfo.hotspotIp);
    }

    @Override
    public final int hashCode() {
        Inet4Address inet4Address = this.wifiAddress;
        // A null field counts as 0: both null gives 0, and a null address with a hotspot string
        // gives that string's hash.
        int hashCode = ((inet4Address == null ? 0 : inet4Address.hashCode()) * 31) + (this.hotspotIp != null ? this.hotspotIp.hashCode() : 0);
        return hashCode;
    }

    @Override
    public final String toString() {
        return "IpInfo(wifiAddress=" + this.wifiAddress + ", hotspotIp=" + this.hotspotIp + ")";
    }
}
