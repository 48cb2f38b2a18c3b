/*
 * Block of arity 1, as passed to its base constructor, bound to a response scope; each run reads
 * one value out of that scope.
 */
package app.background;

public final class ResponseBodyLambda extends E2.j implements M2.b_2 {
    public final I1.o_2 $this_respond;

    public ResponseBodyLambda(I1.o_2 responseScope, C2.d_2 continuation) {
        super(1, continuation);
        this.$this_respond = responseScope;
    }

    @Override
    public final C2.d_2 a(C2.d_2 continuation) {
        // Each call gives a new instance sharing the same scope, so one run's state never mixes
        // with another's.
        return new ResponseBodyLambda(this.$this_respond, continuation);
    }

    @Override
    public final Object o(Object continuation) {
        return ((ResponseBodyLambda) a((C2.d_2) continuation)).t(y2.x_2.a);
    }

    @Override
    public final Object t(Object result) {
        y2.a_2.e(result);
        // result is first passed to y2.a_2.e; the value returned is the field chain d.e.b of the
        // scope cast to I1.m_2.
        return ((I1.m_2) this.$this_respond).d.e.b;
    }
}
