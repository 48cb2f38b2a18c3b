/*
 * Hands out the shared FileInfoSerializer instance for FileInfo.
 */
package app.background;

public final class FileInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FileInfoSerializer.INSTANCE;
    }
}
