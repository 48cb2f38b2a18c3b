package app.background;

import x4.p0_2;

public final class SuccessResponseSerializer implements x4.D_2 {
    public static final SuccessResponseSerializer INSTANCE;
    private static final v4.g_2 descriptor;

    static {
        SuccessResponseSerializer serializer = new SuccessResponseSerializer();
        INSTANCE = serializer;
        x4.d0_2 pluginGeneratedSerialDescriptor = new x4.d0_2("com.galsatro.transfer.server.SuccessResponse", serializer, 1);
        pluginGeneratedSerialDescriptor.m("message");
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object d(w4.b_2 decoder) {
        v4.g_2 desc = descriptor;
        w4.a_2 composite = decoder.t(desc);
        String str = null;
        int reading = 1;
        int seenMask = 0;
        // Fields are read until the decoder returns -1; any index other than 0 is unknown and
        // throws.
        while (reading == 1) {
            int index = composite.A(desc);
            if (index == -1) {
                reading = 0;
            } else {
                if (index != 0) {
                    throw new t4.i_2(index);
                }
                str = composite.r(desc, 0);
                seenMask |= 1;
            }
        }
        composite.d(desc);
        // Bit 0 of seenMask is set only if "message" was read, and the constructor rejects input
        // without it.
        return new SuccessResponse(str, seenMask);
    }

    @Override
    public final v4.g_2 a() {
        return descriptor;
    }

    @Override
    public final void c(z4.v_2 encoder, Object value) {
        SuccessResponse self = (SuccessResponse) value;
        N2.k_2.e(self, "value");
        v4.g_2 desc = descriptor;
        z4.v_2 composite = encoder.a(desc);
        // Writes the single field at index 0, the index given to "message" in the descriptor.
        composite.r(desc, 0, self.message);
        composite.s(desc);
    }

    @Override
    public final t4.a_2[] b() {
        return new t4.a_2[]{p0_2.a};
    }
}
