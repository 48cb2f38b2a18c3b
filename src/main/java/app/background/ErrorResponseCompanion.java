/*
 * Hands out the shared ErrorResponseSerializer instance for ErrorResponse.
 */
package app.background;

public final class ErrorResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
