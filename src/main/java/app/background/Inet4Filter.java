/*
 * Predicate object that returns Boolean true only for Inet4Address values; null and any other
 * address type give false.
 */
package app.background;

import kotlin.jvm.functions.Function1;

import java.net.Inet4Address;

public final class Inet4Filter implements Function1 {
    public static final Inet4Filter INSTANCE = new Inet4Filter();

    @Override
    public final Object invoke(Object value) {
        return Boolean.valueOf(value instanceof Inet4Address);
    }
}
