package app.background;

import kotlin.coroutines.Continuation;

import java.net.Inet4Address;

/**
 * Looks up a host name for an IPv4 address and yields null when there is none or the lookup fails.
 */
public final class ReverseDnsLookup extends E2.j implements M2.c_2 {
    public final Inet4Address $address;
    public Object L$0;

    public ReverseDnsLookup(Inet4Address address, Continuation continuation) {
        super(2, continuation);
        this.$address = address;
    }

    @Override
    public final Continuation q(Continuation continuation, Object scope) {
        ReverseDnsLookup reverseDnsLookup = new ReverseDnsLookup(this.$address, continuation);
        reverseDnsLookup.L$0 = scope;
        return reverseDnsLookup;
    }

    @Override
    public final Object n(Object coroutineScope, Object continuation) {
        return ((ReverseDnsLookup) q((Continuation) continuation, coroutineScope)).t(y2.x_2.a);
    }

    @Override
    public final Object t(Object result) {
        y2.a_2.e(result);
        Object canonicalHostName;
        try {
            // getCanonicalHostName may do a reverse lookup over the network, so this can block.
            canonicalHostName = this.$address.getCanonicalHostName();
        } catch (Throwable error) {
            // A failure is wrapped by y2.a_2.b instead of thrown, and is then treated as no name.
            canonicalHostName = y2.a_2.b(error);
        }
        // A wrapped failure (y2.j) becomes null.
        String hostName = (String) (canonicalHostName instanceof y2.j ? null : canonicalHostName);
        // A name equal to the plain address means no reverse entry was found.
        return hostName != null && !hostName.equals(this.$address.getHostAddress()) ? hostName : null;
    }
}
