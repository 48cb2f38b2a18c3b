/*
 * A context element that can wrap a continuation and later release the wrapped one.
 */
package app.coroutine;

import suspend.ContinuationImpl;

public interface ContinuationInterceptor extends Element {
    Continuation interceptContinuation(ContinuationImpl continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
