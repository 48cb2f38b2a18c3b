// Stand-in for kotlin's Function3 under its shrunk name: m is invoke.
package M2;

import kotlin.jvm.functions.Function3;

public interface d_2 extends Function3<Object, Object, Object, Object> {
    Object m(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return m(first, second, third);
    }
}
