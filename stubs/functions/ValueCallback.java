// Stand-in for kotlin's Function1 under the name the files use: call is invoke.
package functions;

import kotlin.jvm.functions.Function1;

public interface ValueCallback extends Function1 {
    Object call(Object value);

    @Override
    default Object invoke(Object value) {
        return call(value);
    }
}
