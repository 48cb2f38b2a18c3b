/*
 * Holds the suspended state of ShareHandler.copyFiles, with an iterator and index among its
 * fields. Resuming saves the value in result, sets label's sign bit keeping its low bits, and
 * calls copyFiles again with null for both arguments and itself as continuation.
 */
package app.content;

import common.ShareHandler;

import android.net.Uri;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileSourceContinuation extends ContinuationImpl {
    public Uri uri;
    public ShareHandler source;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final ShareHandler owner;

    public FileSourceContinuation(ShareHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.copyFiles(null, null, this);
    }
}
