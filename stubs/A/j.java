// Stand-in for the shrunk string-concatenation helpers that the code calls as A.j.
package A;

public final class j {
    public static String h(String first, String second) {
        return first + second;
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    public static String k(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
