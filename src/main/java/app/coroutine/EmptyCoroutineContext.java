/*
 * The context with no elements, kept as one shared instance.
 */
package app.coroutine;

import jvm.Intrinsics;

import functions.Function2;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    /**
     * Any key finds nothing, though a null key still throws.
     */
    @Override // app.coroutine.CoroutineContext
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public final int hashCode() {
        return 0;
    }

    /**
     * Removing a key leaves it unchanged, and adding a context yields that context as is, so empty
     * plus X is X.
     */
    @Override // app.coroutine.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override // app.coroutine.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    // A deserialized copy stands for the one instance.
    private Object readResolve() {
        return INSTANCE;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Never calls the operation and returns the initial value.
     */
    @Override // app.coroutine.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        return obj;
    }
}
