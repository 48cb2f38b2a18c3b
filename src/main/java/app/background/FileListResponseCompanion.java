/*
 * Hands out the shared FileListResponseSerializer instance for FileListResponse.
 */
package app.background;

public final class FileListResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FileListResponseSerializer.INSTANCE;
    }
}
