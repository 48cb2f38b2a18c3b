package app.background;

@kotlinx.serialization.Serializable
public final class ErrorResponse {
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion();
    public final String error;

    /**
     * Constructor used when decoding; seen holds the bits of the elements that were read.
     */
    public ErrorResponse(String error, int seen) {
        // Bit 0 must be set, meaning error was decoded; otherwise x4.b0_2.j runs and construction
        // never completes.
        if (1 != (seen & 1)) {
            x4.b0_2.j(seen, 1, ErrorResponseSerializer.INSTANCE.a());
            throw null;
        }
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ErrorResponse) && N2.k_2.a(this.error, ((ErrorResponse) other).error);
    }

    @Override
    public final int hashCode() {
        // This call dereferences error, so error must never be null.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "ErrorResponse(error=" + this.error + ")";
    }

    public ErrorResponse(String error) {
        N2.k_2.e(error, "error");
        this.error = error;
    }
}
