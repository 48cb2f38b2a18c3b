/*
 * Encodes and decodes SuccessResponse as a structure with one required string element, message, at
 * index 0. The static block creates the single instance and its descriptor. deserialize reads
 * elements until the decoder signals the end, recording each seen field in a bit mask that the
 * SuccessResponse constructor then checks.
 */
package app.background;

import kotlin.jvm.internal.StringCompanionObject;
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

public final class SuccessResponseSerializer implements GeneratedSerializer {
    public static final SuccessResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SuccessResponseSerializer serializer = new SuccessResponseSerializer();
        INSTANCE = serializer;
        // The serial name uses the com.galsatro.transfer.server package rather than this class's
        // package, so encoded data carries that name.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.galsatro.transfer.server.SuccessResponse", serializer, 1);
        // false marks message as required, so input without it fails to decode.
        pluginGeneratedSerialDescriptor.addElement("message", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String str = null;
        int reading = 1;
        int seenMask = 0;
        while (reading == 1) {
            int index = composite.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (index == -1) {
                reading = 0;
            } else {
                // Only index 0 exists; any other index is rejected with UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                str = composite.decodeStringElement(desc, 0);
                // A repeated message overwrites the earlier value, and bit 0 stays set.
                seenMask |= 1;
            }
        }
        composite.endStructure(desc);
        // When the input lacks message, str stays null and the mask stays 0, so the constructor
        // throws.
        return new SuccessResponse(str, seenMask);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SuccessResponse self = (SuccessResponse) value;
        N2.k_2.e(self, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, self.message);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A String serializer for the single element, in index order.
        return new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)};
    }
}
