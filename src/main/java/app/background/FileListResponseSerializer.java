package app.background;

import java.util.List;

/**
 * Serializer for FileListResponse, with one list element named files at index 0.
 */
public final class FileListResponseSerializer implements x4.D_2 {
    public static final FileListResponseSerializer INSTANCE;
    private static final v4.g_2 descriptor;

    static {
        FileListResponseSerializer fileListResponseSerializer = new FileListResponseSerializer();
        INSTANCE = fileListResponseSerializer;
        x4.d0_2 pluginGeneratedSerialDescriptor = new x4.d0_2("com.galsatro.transfer.server.FileListResponse", fileListResponseSerializer, 1);
        pluginGeneratedSerialDescriptor.m("files");
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final v4.g_2 a() {
        return descriptor;
    }

    @Override
    public final t4.a_2[] b() {
        // The element serializer comes from FileListResponse.serializers[0], so c, d and this list
        // always agree.
        return new t4.a_2[]{FileListResponse.serializers[0]};
    }

    @Override
    public final void c(z4.v_2 encoder, Object obj) {
        FileListResponse value = (FileListResponse) obj;
        N2.k_2.e(value, "value");
        v4.g_2 serialDescriptor = descriptor;
        z4.v_2 beginStructure = encoder.a(serialDescriptor);
        beginStructure.n(serialDescriptor, 0, FileListResponse.serializers[0], value.files);
        beginStructure.s(serialDescriptor);
    }

    @Override
    public final Object d(w4.b_2 decoder) {
        v4.g_2 serialDescriptor = descriptor;
        w4.a_2 beginStructure = decoder.t(serialDescriptor);
        t4.a_2[] serializers = FileListResponse.serializers;
        boolean decoding = true;
        List files = null;
        int seen = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.A(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex != 0) {
                throw new t4.i_2(decodeElementIndex);
            } else {
                // The earlier files value is handed back to o when the files element is decoded.
                files = (List) beginStructure.o(serialDescriptor, 0, serializers[0], files);
                // Bit 0 of seen records that files was read; FileListResponse checks it.
                seen = 1;
            }
        }
        beginStructure.d(serialDescriptor);
        // A missing files element leaves seen at 0 for FileListResponse to reject.
        return new FileListResponse(seen, files);
    }
}
