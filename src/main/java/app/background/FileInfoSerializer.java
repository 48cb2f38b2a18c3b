package app.background;

/**
 * Serializer for FileInfo with six elements, encoded in a fixed order.
 */
public final class FileInfoSerializer implements x4.D_2 {
    public static final FileInfoSerializer INSTANCE;
    private static final v4.g_2 descriptor;

    @Override
    public final v4.g_2 a() {
        return descriptor;
    }

    static {
        FileInfoSerializer fileInfoSerializer = new FileInfoSerializer();
        INSTANCE = fileInfoSerializer;
        // The order of these six names fixes indices 0-5 in c and d, and the seen bits 1, 2, 4, 8,
        // 16 and 32.
        x4.d0_2 pluginGeneratedSerialDescriptor = new x4.d0_2("com.galsatro.transfer.server.FileInfo", fileInfoSerializer, 6);
        pluginGeneratedSerialDescriptor.m("name");
        pluginGeneratedSerialDescriptor.m("size");
        pluginGeneratedSerialDescriptor.m("formattedSize");
        pluginGeneratedSerialDescriptor.m("lastModified");
        pluginGeneratedSerialDescriptor.m("type");
        pluginGeneratedSerialDescriptor.m("downloadUrl");
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final t4.a_2[] b() {
        x4.p0_2 stringSerializer = x4.p0_2.a;
        // Only index 1 (size) uses x4.P_2.a; the other five use the string serializer.
        return new t4.a_2[]{stringSerializer, x4.P_2.a, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final void c(z4.v_2 encoder, Object obj) {
        FileInfo value = (FileInfo) obj;
        N2.k_2.e(value, "value");
        v4.g_2 serialDescriptor = descriptor;
        z4.v_2 beginStructure = encoder.a(serialDescriptor);
        beginStructure.r(serialDescriptor, 0, value.name);
        // size is written in two calls, f for the index and then l for the long, unlike the string
        // fields.
        beginStructure.f(serialDescriptor, 1);
        beginStructure.l(value.size);
        beginStructure.r(serialDescriptor, 2, value.formattedSize);
        beginStructure.r(serialDescriptor, 3, value.lastModified);
        beginStructure.r(serialDescriptor, 4, value.type);
        beginStructure.r(serialDescriptor, 5, value.downloadUrl);
        beginStructure.s(serialDescriptor);
    }

    @Override
    public final Object d(w4.b_2 decoder) {
        v4.g_2 serialDescriptor = descriptor;
        w4.a_2 beginStructure = decoder.t(serialDescriptor);
        int seen = 0;
        boolean decoding = true;
        // size starts at 0, but FileInfo still rejects the object when the size bit is missing
        // from seen.
        long size = 0;
        String name = null;
        String downloadUrl = null;
        String type = null;
        String lastModified = null;
        String formattedSize = null;
        while (decoding) {
            int decodeElementIndex = beginStructure.A(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    name = beginStructure.r(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    size = beginStructure.z(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    formattedSize = beginStructure.r(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    lastModified = beginStructure.r(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    type = beginStructure.r(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    downloadUrl = beginStructure.r(serialDescriptor, 5);
                    seen |= 32;
                    break;
                default:
                    // An unknown index fails the whole decode; it is not skipped.
                    throw new t4.i_2(decodeElementIndex);
            }
        }
        beginStructure.d(serialDescriptor);
        // All six fields read gives seen = 1+2+4+8+16+32 = 63, which FileInfo requires.
        return new FileInfo(seen, name, size, formattedSize, lastModified, type, downloadUrl);
    }
}
