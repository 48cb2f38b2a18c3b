// Stand-in for kotlin's SuspendLambda under its shrunk name: t is invokeSuspend, q and a are the
// two forms of create.
package E2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j extends SuspendLambda {
    public j(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object t(Object result);

    public Continuation q(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    public Continuation a(Continuation completion) {
        return super.create(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return q(completion, value);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return a(completion);
    }
}
