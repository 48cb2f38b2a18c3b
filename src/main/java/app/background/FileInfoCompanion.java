package app.background;

/**
 * Returns the single shared FileInfoSerializer; no new serializer is made per call.
 */
public final class FileInfoCompanion {
    public final t4.a_2 serializer() {
        return FileInfoSerializer.INSTANCE;
    }
}
