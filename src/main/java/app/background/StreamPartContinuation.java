/*
 * Holds the suspended state of FileTransfers.writeStreamPart between resumptions: an object, a
 * string, an input stream, a label and the last result.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.InputStream;

public final class StreamPartContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public InputStream L$2;
    public int label;
    public Object result;

    public StreamPartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering writeStreamPart, with every argument
        // except this object passed as null.
        this.label |= Integer.MIN_VALUE;
        return FileTransfers.writeStreamPart(null, null, null, null, this);
    }
}
