/*
 * Holds the suspended state of ShareHandler.queryName, with uri, source and name fields for it.
 * Resuming saves the value in result, sets label's sign bit keeping the low bits, and re-enters
 * queryName with null arguments and itself.
 */
package app.content;

import common.ShareHandler;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileNameContinuation extends ContinuationImpl {
    public Uri uri;
    public ShareHandler source;
    public String name;
    public Object result;
    public int label;
    public final ShareHandler owner;

    public FileNameContinuation(ShareHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryName(null, null, this);
    }
}
