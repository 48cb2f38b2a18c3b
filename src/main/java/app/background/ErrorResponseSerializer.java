package app.background;

/**
 * Serializer for ErrorResponse, with one string element named error at index 0.
 */
public final class ErrorResponseSerializer implements x4.D_2 {
    public static final ErrorResponseSerializer INSTANCE;
    private static final v4.g_2 descriptor;

    @Override
    public final v4.g_2 a() {
        return descriptor;
    }

    static {
        ErrorResponseSerializer errorResponseSerializer = new ErrorResponseSerializer();
        INSTANCE = errorResponseSerializer;
        // The serial name and the element count of 1 must stay in step with c and d below.
        x4.d0_2 pluginGeneratedSerialDescriptor = new x4.d0_2("com.galsatro.transfer.server.ErrorResponse", errorResponseSerializer, 1);
        pluginGeneratedSerialDescriptor.m("error");
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final t4.a_2[] b() {
        return new t4.a_2[]{x4.p0_2.a};
    }

    @Override
    public final void c(z4.v_2 encoder, Object obj) {
        ErrorResponse value = (ErrorResponse) obj;
        N2.k_2.e(value, "value");
        v4.g_2 serialDescriptor = descriptor;
        z4.v_2 beginStructure = encoder.a(serialDescriptor);
        beginStructure.r(serialDescriptor, 0, value.error);
        beginStructure.s(serialDescriptor);
    }

    @Override
    public final Object d(w4.b_2 decoder) {
        v4.g_2 serialDescriptor = descriptor;
        w4.a_2 beginStructure = decoder.t(serialDescriptor);
        boolean decoding = true;
        String error = null;
        // Bit 0 of seen records that error was read; ErrorResponse rejects the object when it is
        // missing.
        int seen = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.A(serialDescriptor);
            // -1 ends the element loop; any index other than 0 is unknown and throws t4.i_2.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                throw new t4.i_2(decodeElementIndex);
            } else {
                error = beginStructure.r(serialDescriptor, 0);
                seen = 1;
            }
        }
        // The structure is ended only after every element has been consumed.
        beginStructure.d(serialDescriptor);
        return new ErrorResponse(error, seen);
    }
}
