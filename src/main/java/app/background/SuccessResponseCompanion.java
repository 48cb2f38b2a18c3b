package app.background;

/**
 * Gives access to the single SuccessResponseSerializer instance for SuccessResponse.
 */
public final class SuccessResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SuccessResponseSerializer.INSTANCE;
    }
}
