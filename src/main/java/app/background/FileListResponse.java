/*
 * Holds the list of file entries sent as a serializable response. The static serializers array
 * gives the files property a list serializer whose elements go through FileInfoSerializer. One
 * constructor is for direct creation and the other for the generated serializer.
 */
package app.background;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import java.util.List;

@kotlinx.serialization.Serializable
public final class FileListResponse {
    public static final FileListResponseCompanion Companion = new FileListResponseCompanion();
    /**
     * Indexed by property position, so slot 0 handles files.
     */
    public static final KSerializer[] serializers;
    public final List files;

    static {
        FileInfoSerializer fileInfoSerializer = FileInfoSerializer.INSTANCE;
        serializers = new KSerializer[]{BuiltinSerializersKt.ListSerializer(fileInfoSerializer)};
    }

    public FileListResponse(ArrayList list) {
        this.files = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileListResponse)) {
            return false;
        }
        return N2.k_2.a(this.files, ((FileListResponse) obj).files);
    }

    public final int hashCode() {
        return this.files.hashCode();
    }

    public final String toString() {
        return "FileListResponse(files=" + this.files + ")";
    }

    // Used by the serializer; bit 0 of the mask marks "files" as read.
    public FileListResponse(int i, List list) {
        // A mask of 1 sets files. A mask without bit 0, such as 0, throws a missing-field
        // exception naming this type's descriptor, so files is never left unset.
        if (1 == (i & 1)) {
            this.files = list;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, FileListResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
