// Stand-in for kotlin.ResultKt under its shrunk name: e hands on to throwOnFailure, b wraps a
// failure in j.
package y2;

import kotlin.ResultKt;

public final class a_2 {
    public static Object b(Throwable exception) {
        return new j(exception);
    }

    public static void e(Object result) {
        ResultKt.throwOnFailure(result);
        if (result instanceof j) {
            throw new RuntimeException(((j) result).exception);
        }
    }
}
