/*
 * Value holder for a local IP, a local host name and a hotspot IP, all strings that may be null,
 * with equals, hashCode and toString over the three fields in that order.
 */
package app.background;

public final class NetworkInfo {
    public final String localIp;
    public final String localHostname;
    public final String hotspotIp;

    public NetworkInfo(String localIp, String localHostname, String hotspotIp) {
        this.localIp = localIp;
        this.localHostname = localHostname;
        this.hotspotIp = hotspotIp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkInfo)) {
            return false;
        }
        NetworkInfo networkInfo = (NetworkInfo) other;
        return N2.k_2.a(this.localIp, networkInfo.localIp) && N2.k_2.a(this.localHostname, networkInfo.localHostname) && N2.k_2.a(this.hotspotIp, networkInfo.hotspotIp);
    }

    @Override
    public final int hashCode() {
        String localIp = this.localIp;
        // Null fields count as 0 in the 31-based fold; with only localIp set the result is
        // localIp's hash times 961, as the two later nulls add nothing but both multiplies remain.
        int hashCode = (localIp == null ? 0 : localIp.hashCode()) * 31;
        String localHostname = this.localHostname;
        int hashCode2 = (hashCode + (localHostname == null ? 0 : localHostname.hashCode())) * 31;
        String hotspotIp = this.hotspotIp;
        return hashCode2 + (hotspotIp != null ? hotspotIp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkInfo(localIp=");
        sb.append(this.localIp);
        sb.append(", localHostname=");
        sb.append(this.localHostname);
        sb.append(", hotspotIp=");
        // Output has the form NetworkInfo(localIp=..., localHostname=..., hotspotIp=...), with
        // null fields printed as null.
        return sb.append(this.hotspotIp).append(")").toString();
    }
}
