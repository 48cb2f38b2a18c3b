/*
 * ServerState for a running server, holding the NetworkInfo it started with. Equality depends only
 * on hosts.
 */
package app.background;

public final class RunningState extends ServerState {
    public final NetworkInfo hosts;

    public RunningState(NetworkInfo hosts) {
        this.hosts = hosts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RunningState) {
            NetworkInfo networkInfo = ((RunningState) obj).hosts;
            return this.hosts.equals(networkInfo);
        }
        return false;
    }

    public final int hashCode() {
        // Folds in the fixed port, giving 8000 plus 31 times the hosts hash, the same port that
        // toString prints.
        return Integer.hashCode(8000) + (this.hosts.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Running(hosts=");
        sb.append(this.hosts);
        sb.append(", port=8000)");
        return sb.toString();
    }
}
