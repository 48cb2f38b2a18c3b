/*
 * Holds the suspended state of FileTransfers.writeChunkedEntries between resumptions: four saved
 * values, a label and the last result.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ChunkedContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public Object result;

    public ChunkedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering writeChunkedEntries, with every argument
        // except this object passed as null.
        this.label |= Integer.MIN_VALUE;
        return FileTransfers.writeChunkedEntries(null, null, null, null, null, this);
    }
}
