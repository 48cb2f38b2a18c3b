// Stand-in for kotlin's Function2 under the name the files use, typed as the SuspendLambda that
// implements it is (Function<Object>).
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
