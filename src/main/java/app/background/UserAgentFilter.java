package app.background;

import io.ktor.http.Headers;
import io.ktor.server.application.ApplicationCall;
import io.ktor.server.application.OnCallContext;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Call hook with two modes. Mode 0 flags requests whose User-Agent mentions curl, and mode 1
 * stores unit under i2.b_2.a in the call attributes.
 */
public final class UserAgentFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ApplicationCall call;
    public final int mode;

    public UserAgentFilter(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int mode = this.mode;
        OnCallContext hookContext = (OnCallContext) obj;
        ApplicationCall applicationCall = (ApplicationCall) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (mode) {
            case 0: {
                UserAgentFilter filter = new UserAgentFilter(3, continuation, 0);
                filter.call = applicationCall;
                y2.x_2 unit = y2.x_2.a;
                filter.invokeSuspend(unit);
                return unit;
            }
            // Library code merged in by the shrinker; the served library runs it.
            /*
            default: {
                UserAgentFilter filter2 = new UserAgentFilter(3, continuation, 1);
                filter2.call = applicationCall;
                y2.x_2 unit = y2.x_2.a;
                filter2.invokeSuspend(unit);
                return unit;
            }
            */
            default:
                return y2.x_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y2.x_2 unit = y2.x_2.a;
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                ApplicationCall applicationCall = this.call;
                Headers headers = applicationCall.getRequest().getHeaders();
                // The header may be absent. A null value is checked before matching, and such
                // requests stay unflagged.
                String userAgent = headers.get("User-Agent");
                // marks requests coming from curl
                if (userAgent != null && StringsKt.contains(userAgent, "curl", true)) {
                    applicationCall.getAttributes().put(FileTransfers.plainListingKey, Boolean.TRUE);
                }
                return unit;
            }
            // Library code merged in by the shrinker; the served library runs it.
            /*
            default: {
                ResultKt.throwOnFailure(obj);
                Q1.b_2 applicationCall = this.call;
                k2.a_2 key = i2.b_2.a;
                // Runs for every call in mode 1 and sets the same key each time, so the value is
                // overwritten, not added to.
                applicationCall.C().f(key, unit);
                return unit;
            }
            */
            default:
                return unit;
        }
    }
}
