// Stand-in for kotlin.collections' CollectionsKt under the name the files use: getOrNull hands on.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
