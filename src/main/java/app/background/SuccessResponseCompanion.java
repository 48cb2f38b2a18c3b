package app.background;

public final class SuccessResponseCompanion {
    /**
     * Always returns the shared SuccessResponseSerializer singleton.
     */
    public final t4.a_2 serializer() {
        return SuccessResponseSerializer.INSTANCE;
    }
}
