/*
 * Immutable pair of an IP address and the CompletableDeferred tied to it. Equality, hashing and
 * the string form all use both fields.
 */
package app.background;

import kotlinx.coroutines.CompletableDeferred;

public final class IpPermissionRequest {
    public final CompletableDeferred deferred;
    public final String ipAddress;

    public IpPermissionRequest(String ipAddress, CompletableDeferred deferred) {
        N2.k_2.e(ipAddress, "ipAddress");
        N2.k_2.e(deferred, "deferred");
        this.ipAddress = ipAddress;
        this.deferred = deferred;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpPermissionRequest)) {
            return false;
        }
        IpPermissionRequest ipPermissionRequest = (IpPermissionRequest) obj;
        return N2.k_2.a(this.ipAddress, ipPermissionRequest.ipAddress) && N2.k_2.a(this.deferred, ipPermissionRequest.deferred);
    }

    public final int hashCode() {
        // The hash is 31 times the address hash plus the deferred hash, and int overflow wraps.
        // For example, hashes 2 and 5 give 31*2+5 = 67.
        return this.deferred.hashCode() + (this.ipAddress.hashCode() * 31);
    }

    public final String toString() {
        return "IpPermissionRequest(ipAddress=" + this.ipAddress + ", deferred=" + this.deferred + ")";
    }
}
