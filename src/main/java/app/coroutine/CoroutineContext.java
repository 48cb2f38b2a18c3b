/*
 * A keyed set of elements supporting lookup, folding, key removal and combination.
 */
package app.coroutine;

import functions.Function2;

public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object initial, Function2 operation);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
