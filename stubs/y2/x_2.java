// Stand-in for kotlin.Unit under its shrunk name: a is the value that Java code returns when
// there is no result.
package y2;

public final class x_2 {
    public static final x_2 a = new x_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
