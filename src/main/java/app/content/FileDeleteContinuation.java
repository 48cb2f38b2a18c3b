/*
 * Holds the suspended state of ShareHandler.deleteFile. On resume it stores the value in result,
 * sets the sign bit of label while keeping its low bits, and calls deleteFile again with null for
 * both arguments and itself as continuation.
 */
package app.content;

import common.ShareHandler;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileDeleteContinuation extends ContinuationImpl {
    public Uri uri;
    public ShareHandler source;
    public Object result;
    public int label;

    public final ShareHandler owner;

    public FileDeleteContinuation(ShareHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteFile(null, null, this);
    }
}
