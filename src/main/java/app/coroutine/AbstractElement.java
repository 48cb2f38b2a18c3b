/*
 * Base for a context element that carries its own key. Lookup, removal and addition defer to
 * ResponseHelper, while fold treats the element as a one-item context and applies the operation
 * once to the initial value and itself.
 */
package app.coroutine;

import functions.Function2;

import support.ResponseHelper;

public abstract class AbstractElement implements Element {
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override // app.coroutine.CoroutineContext
    public Element get(Key key) {
        return ResponseHelper.getElement(this, key);
    }

    @Override // app.coroutine.Element
    public final Key getKey() {
        return this.key;
    }

    @Override // app.coroutine.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return ResponseHelper.minusKey(this, key);
    }

    @Override // app.coroutine.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ResponseHelper.plusContext(this, coroutineContext);
    }

    @Override // app.coroutine.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
