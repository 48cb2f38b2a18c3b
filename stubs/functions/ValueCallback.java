// Stand-in for kotlin's Function1 under the name the files use: call is invoke; it is the
// BaseFunction that FunctionObserver wraps.
package functions;

import base.BaseFunction;
import kotlin.jvm.functions.Function1;

public interface ValueCallback extends Function1, BaseFunction {
    Object call(Object value);

    @Override
    default Object invoke(Object value) {
        return call(value);
    }
}
