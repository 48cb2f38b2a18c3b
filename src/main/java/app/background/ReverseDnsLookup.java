package app.background;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.net.Inet4Address;

/**
 * Looks up a host name for an IPv4 address and yields null when there is none or the lookup fails.
 */
public final class ReverseDnsLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Inet4Address $address;
    public Object L$0;

    public ReverseDnsLookup(Inet4Address address, Continuation continuation) {
        super(2, continuation);
        this.$address = address;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ReverseDnsLookup reverseDnsLookup = new ReverseDnsLookup(this.$address, continuation);
        reverseDnsLookup.L$0 = scope;
        return reverseDnsLookup;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReverseDnsLookup) create(coroutineScope, (Continuation) continuation)).invokeSuspend(y2.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object canonicalHostName;
        try {
            // getCanonicalHostName may do a reverse lookup over the network, so this can block.
            canonicalHostName = this.$address.getCanonicalHostName();
        } catch (Throwable error) {
            // A failure is wrapped by createFailure, not thrown, and is then treated as no name.
            canonicalHostName = ResultKt.createFailure(error);
        }
        // A wrapped failure (Result.Failure) becomes null.
        String hostName = (String) (canonicalHostName instanceof Result.Failure ? null : canonicalHostName);
        // A name equal to the plain address means no reverse entry was found.
        return hostName != null && !hostName.equals(this.$address.getHostAddress()) ? hostName : null;
    }
}
