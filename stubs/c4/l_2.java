// Stand-in for kotlin.text's StringsKt under its shrunk name: P0 is contains.
package c4;

import kotlin.text.StringsKt;

public final class l_2 {
    public static boolean P0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
