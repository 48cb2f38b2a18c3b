package app.background;

/**
 * Returns the single shared ErrorResponseSerializer; no new serializer is made per call.
 */
public final class ErrorResponseCompanion {
    public final t4.a_2 serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
