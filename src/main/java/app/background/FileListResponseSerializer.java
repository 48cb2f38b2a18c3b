/*
 * Maps FileListResponse to and from a kotlinx.serialization format as a structure with one list
 * element, files, at index 0. The list itself is handled by FileListResponse.serializers[0], which
 * serialize, deserialize and childSerializers all share. deserialize records a seen bit when files
 * is read and hands it to the FileListResponse constructor together with the list.
 */
package app.background;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FileListResponseSerializer implements GeneratedSerializer {
    public static final FileListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FileListResponseSerializer fileListResponseSerializer = new FileListResponseSerializer();
        INSTANCE = fileListResponseSerializer;
        // One element, files, marked not optional, at index 0.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.galsatro.transfer.server.FileListResponse", fileListResponseSerializer, 1);
        pluginGeneratedSerialDescriptor.addElement("files", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The element serializer is FileListResponse.serializers[0], so serialize, deserialize and this list
        // always agree.
        return new KSerializer[]{FileListResponse.serializers[0]};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        FileListResponse value = (FileListResponse) obj;
        N2.k_2.e(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The whole list is written as one serializable element by the shared list serializer.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, FileListResponse.serializers[0], value.files);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Read once before the loop so every files element is decoded with the same serializer.
        KSerializer[] serializers = FileListResponse.serializers;
        boolean decoding = true;
        // files stays null and seen stays 0 when the input has no files element, as with an empty
        // object.
        List files = null;
        int seen = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                // The earlier files value is handed back to decodeSerializableElement with the files element.
                files = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], files);
                seen = 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor receives seen, 1 if files was read and 0 otherwise, along with the list.
        return new FileListResponse(seen, files);
    }
}
