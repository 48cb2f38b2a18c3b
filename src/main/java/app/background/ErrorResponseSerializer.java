/*
 * Maps ErrorResponse to and from a kotlinx.serialization format as a structure with one string
 * element, error, at index 0. A single INSTANCE holds the descriptor built once in the static
 * block. serialize writes the field inside one structure; deserialize loops over element indices,
 * records the field and a seen bit, and lets the ErrorResponse constructor reject input where
 * error never appeared.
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

public final class ErrorResponseSerializer implements GeneratedSerializer {
    /**
     * Shared by ErrorResponseCompanion and by the ErrorResponse constructor's missing-field check.
     */
    public static final ErrorResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ErrorResponseSerializer errorResponseSerializer = new ErrorResponseSerializer();
        INSTANCE = errorResponseSerializer;
        // The serial name and the element count of 1 must stay in step with serialize and deserialize below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.galsatro.transfer.server.ErrorResponse", errorResponseSerializer, 1);
        pluginGeneratedSerialDescriptor.addElement("error", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer, for the error element at index 0.
        return new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ErrorResponse value = (ErrorResponse) obj;
        N2.k_2.e(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The field is written at index 0 to match the descriptor.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.error);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // error stays null and seen stays 0 until the error element is read, for example when the
        // input object is empty.
        String error = null;
        int seen = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 ends the element loop; any index other than 0 is unknown and throws UnknownFieldException.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                error = beginStructure.decodeStringElement(serialDescriptor, 0);
                // seen is set to 1 rather than or-ed, as bit 0 is the only field bit.
                seen = 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // With seen 0 the constructor throws a missing-field exception, so a response without
        // error is never built.
        return new ErrorResponse(error, seen);
    }
}
