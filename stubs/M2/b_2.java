// Stand-in for kotlin's Function1 under its shrunk name: o is invoke.
package M2;

import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1 {
    Object o(Object value);

    @Override
    default Object invoke(Object value) {
        return o(value);
    }
}
