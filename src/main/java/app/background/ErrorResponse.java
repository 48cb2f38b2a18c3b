/*
 * Serializable error body with one required string, error, written and read by
 * ErrorResponseSerializer.
 */
package app.background;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ErrorResponse {
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion();
    public final String error;

    /**
     * Used by ErrorResponseSerializer.deserialize, where seen is a bit mask of the elements
     * decoded.
     */
    public ErrorResponse(String error, int seen) {
        // Bit 0 (error decoded) must be set, else throwMissingFieldException throws and construction
        // never completes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ErrorResponseSerializer.INSTANCE.getDescriptor());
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
        // Hashes only error, matching equals, which compares only that field.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "ErrorResponse(error=" + this.error + ")";
    }

    /**
     * Direct constructor for building a response in code; error is passed through N2.k_2.e before
     * it is stored.
     */
    public ErrorResponse(String error) {
        N2.k_2.e(error, "error");
        this.error = error;
    }
}
