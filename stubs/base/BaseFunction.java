// Stand-in for kotlin.Function under the name the files use.
package base;

public interface BaseFunction<R> extends kotlin.Function<R> {
}
