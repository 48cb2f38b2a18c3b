package app.background;

import java.net.Inet4Address;

/**
 * Predicate that is true only for Inet4Address values; IPv6 addresses and null give false.
 */
public final class Inet4Filter implements M2.b_2 {
    public static final Inet4Filter INSTANCE = new Inet4Filter();

    @Override
    public final Object o(Object value) {
        return Boolean.valueOf(value instanceof Inet4Address);
    }
}
