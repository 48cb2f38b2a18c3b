// Stand-in for kotlin.Result.Failure under its shrunk name: a result that holds an exception.
package y2;

public final class j {
    public final Throwable exception;

    public j(Throwable exception) {
        this.exception = exception;
    }
}
