package app.background;

/**
 * Returns the single shared FileListResponseSerializer; no new serializer is made per call.
 */
public final class FileListResponseCompanion {
    public final t4.a_2 serializer() {
        return FileListResponseSerializer.INSTANCE;
    }
}
