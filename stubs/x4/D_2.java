// Stand-in for kotlinx.serialization's GeneratedSerializer under its shrunk name: a is getDescriptor,
// b childSerializers, c serialize, d deserialize.
package x4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface D_2 extends GeneratedSerializer {
    SerialDescriptor a();

    KSerializer[] b();

    void c(Encoder encoder, Object value);

    Object d(Decoder decoder);

    @Override
    default SerialDescriptor getDescriptor() {
        return a();
    }

    @Override
    default KSerializer[] childSerializers() {
        return b();
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        c(encoder, value);
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return d(decoder);
    }
}
