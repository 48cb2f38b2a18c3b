/*
 * Single key under which a context's continuation interceptor is looked up.
 */
package app.coroutine;

public final class InterceptorKey implements Key {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
