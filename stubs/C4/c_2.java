// Stand-in for kotlin.io's CloseableKt under its shrunk name: p is closeFinally.
package C4;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class c_2 {
    public static void p(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
