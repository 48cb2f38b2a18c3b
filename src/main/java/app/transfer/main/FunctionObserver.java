package app.transfer.main;

import androidx.lifecycle.Observer;

import base.BaseFunction;

import functions.ValueCallback;

import internal.FunctionWrapper;

/**
 * Adapts a ValueCallback to a lifecycle Observer.
 */
public final class FunctionObserver implements Observer, FunctionWrapper {

    public final ValueCallback function;

    public FunctionObserver(ValueCallback function) {
        this.function = function;
    }

    @Override // internal.FunctionWrapper
    public final BaseFunction getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.call(obj);
    }

    /**
     * Equality and hash go by the wrapped function, so two wrappers around the same callback are
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionWrapper)) {
            return this.function.equals(((FunctionWrapper) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
