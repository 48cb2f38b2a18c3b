// Stand-in for kotlin.text's StringsKt under its shrunk name: O0 is startsWith.
package c4;

import kotlin.text.StringsKt;

public final class t_2 {
    public static boolean O0(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
