package app.background;

import android.content.Context;

import java.util.ArrayList;

/**
 * Request body part whose content is a ZIP archive built on the fly from files.
 */
public final class ZipFilePart extends I1.j {
    public final E1.t_2 contentDisposition;
    public final E1.h_2 contentType;
    public final Context context;
    public final ArrayList<V.a_2> files;

    public ZipFilePart(String fileName, ArrayList<V.a_2> files, Context context) {
        this.files = files;
        this.context = context;
        // The content type is fixed to E1.d_2.i, whatever the files contain.
        this.contentType = E1.d_2.i;
        String[] headerNames = E1.v_2.a;
        // The Content-Disposition header is built once, here, from fileName.
        this.contentDisposition = a2.d_2.t("Content-Disposition", E1.c_2.m(E1.c_2.d, fileName).toString());
    }

    @Override
    public final E1.h_2 b() {
        return this.contentType;
    }

    @Override
    public final E1.q_2 c() {
        return this.contentDisposition;
    }

    @Override
    public final Object g(io.ktor.utils.io.L_2 channel, W1.r_2 continuation) {
        m4.e dispatcher = f4.G_2.a;
        // The archive is built by ZipFilesLambda on the m4.d_2.f context; a suspension is passed
        // through unchanged.
        Object withContext = f4.z_2.w(m4.d_2.f, new ZipFilesLambda(channel, this.files, this.context, null), continuation);
        return withContext == D2.a_2.COROUTINE_SUSPENDED ? withContext : y2.x_2.a;
    }
}
