/*
 * Maps FileInfo to and from a kotlinx.serialization format as a structure of six elements: five
 * strings and one long. INSTANCE and the descriptor are created once in the static block and used
 * by FileInfoCompanion and by the FileInfo constructor's missing-field check. serialize writes the
 * fields in index order; deserialize accepts them in any order, or-ing one bit into seen per
 * field, and passes the mask to the FileInfo constructor, which rejects input without all six.
 */
package app.background;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FileInfoSerializer implements GeneratedSerializer {
    public static final FileInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        FileInfoSerializer fileInfoSerializer = new FileInfoSerializer();
        INSTANCE = fileInfoSerializer;
        // The names' order fixes indices 0-5 in serialize and deserialize, and the seen bits 1, 2, 4, 8,
        // 16 and 32.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.galsatro.transfer.server.FileInfo", fileInfoSerializer, 6);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("size", false);
        pluginGeneratedSerialDescriptor.addElement("formattedSize", false);
        pluginGeneratedSerialDescriptor.addElement("lastModified", false);
        pluginGeneratedSerialDescriptor.addElement("type", false);
        pluginGeneratedSerialDescriptor.addElement("downloadUrl", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer instance is reused for the five string elements.
        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        // Only index 1 (size) uses the Long serializer; the other five use the string serializer.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE), stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        FileInfo value = (FileInfo) obj;
        N2.k_2.e(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        // Each element index here must match its name's position in the descriptor.
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, value.name);
        // size is written as a long element, not a string.
        beginStructure.encodeLongElement(serialDescriptor, 1, value.size);
        beginStructure.encodeStringElement(serialDescriptor, 2, value.formattedSize);
        beginStructure.encodeStringElement(serialDescriptor, 3, value.lastModified);
        beginStructure.encodeStringElement(serialDescriptor, 4, value.type);
        beginStructure.encodeStringElement(serialDescriptor, 5, value.downloadUrl);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Defaults for fields not yet read are 0 for size and null for the strings; the seen mask,
        // not these values, decides whether a field was present.
        int seen = 0;
        boolean decoding = true;
        long size = 0;
        String name = null;
        String downloadUrl = null;
        String type = null;
        String lastModified = null;
        String formattedSize = null;
        // A field that appears twice is read again, so the later value wins, and its bit is simply
        // set again.
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                // -1 means no more elements.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    name = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    size = beginStructure.decodeLongElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    formattedSize = beginStructure.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    lastModified = beginStructure.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    type = beginStructure.decodeStringElement(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    downloadUrl = beginStructure.decodeStringElement(serialDescriptor, 5);
                    seen |= 32;
                    break;
                // Any index outside 0 to 5 throws UnknownFieldException.
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // For example, input with all six fields gives seen 63 and builds the object; input
        // lacking downloadUrl gives 31 and the constructor throws.
        return new FileInfo(seen, name, size, formattedSize, lastModified, type, downloadUrl);
    }
}
