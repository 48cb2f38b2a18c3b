/*
 * Server state that carries an error message, compared and hashed by that message alone.
 */
package app.background;

public final class ErrorResult extends ServerState {
    public final String message;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ErrorResult) && N2.k_2.a(this.message, ((ErrorResult) other).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // Prints Error(message=...), not the class name.
        return "Error(message=" + this.message + ")";
    }

    public ErrorResult(String message) {
        super();
        // message passes through N2.k_2.e before it is stored.
        N2.k_2.e(message, "message");
        this.message = message;
    }
}
