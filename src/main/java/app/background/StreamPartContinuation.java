package app.background;

import kotlin.coroutines.Continuation;
import java.io.InputStream;

/**
 * Continuation object that holds the saved state while FileTransfers.writeStreamPart is suspended.
 */
public final class StreamPartContinuation extends E2.c_2 {
    public Object L$0;
    public String L$1;
    public InputStream L$2;
    public int label;
    public Object result;

    public StreamPartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters writeStreamPart with only this object and null
        // for every other argument.
        this.label |= Integer.MIN_VALUE;
        return FileTransfers.writeStreamPart(null, null, null, null, this);
    }
}
