package app.background;

import java.io.InputStream;

/**
 * Request body part that copies an InputStream under a given type and download file name;
 * contentLength may be null.
 */
public final class InputStreamPart extends I1.j {
    public final E1.t_2 contentDisposition;
    public final Long contentLength;
    public final E1.h_2 contentType;
    public final InputStream stream;

    public InputStreamPart(E1.h_2 contentType, Long contentLength, String fileName, InputStream stream) {
        this.stream = stream;
        this.contentType = contentType;
        this.contentLength = contentLength;
        String[] headerNames = E1.v_2.a;
        // The Content-Disposition header is built once, here, from fileName.
        this.contentDisposition = a2.d_2.t("Content-Disposition", E1.c_2.m(E1.c_2.d, fileName).toString());
    }

    @Override
    public final E1.h_2 b() {
        return this.contentType;
    }

    @Override
    public final Long a() {
        return this.contentLength;
    }

    @Override
    public final E1.q_2 c() {
        return this.contentDisposition;
    }

    @Override
    public final Object g(io.ktor.utils.io.L_2 channel, W1.r_2 continuation) {
        m4.e dispatcher = f4.G_2.a;
        // The copy runs inside StreamCopyCoroutine on the m4.d_2.f context, writing into the given
        // channel.
        Object result = f4.z_2.w(m4.d_2.f, new StreamCopyCoroutine(this.stream, channel, null), continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any other result
        // becomes y2.x_2.a.
        return result == D2.a_2.COROUTINE_SUSPENDED ? result : y2.x_2.a;
    }
}
