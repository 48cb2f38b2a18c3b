package app.background;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Streams the given files into the channel as a ZIP archive, one entry per named file.
 */
public final class ZipFilesLambda extends E2.j implements M2.c_2 {
    public final io.ktor.utils.io.L_2 $channel;
    public final Context $context;
    public final ArrayList<V.a_2> $files;

    public ZipFilesLambda(io.ktor.utils.io.L_2 channel, ArrayList<V.a_2> files, Context context, C2.d_2 continuation) {
        super(2, continuation);
        this.$channel = channel;
        this.$files = files;
        this.$context = context;
    }

    @Override
    public final C2.d_2 q(C2.d_2 continuation, Object value) {
        return new ZipFilesLambda(this.$channel, this.$files, this.$context, continuation);
    }

    @Override
    public final Object n(Object coroutineScope, Object continuation) {
        return ((ZipFilesLambda) q((C2.d_2) continuation, coroutineScope)).t(y2.x_2.a);
    }

    @Override
    public final Object t(Object result) {
        try {
            y2.a_2.e(result);
            // The archive is written straight into the channel, so no temporary file or full
            // in-memory copy is made.
            ZipOutputStream zipOutputStream = new ZipOutputStream(new w2.g_2(this.$channel));
            ArrayList<V.a_2> files = this.$files;
            Context context = this.$context;
            try {
                // One 256 KiB (262144 byte) buffer is reused for every file.
                byte[] buffer = new byte[262144];
                for (V.a_2 file : files) {
                    // A file with a null name is skipped and gets no entry in the archive.
                    if (file.h() == null) {
                        FileTransfers.LOG.i("Skipping file with null name: " + file.j());
                    } else {
                        // The entry is opened before the content stream; if that stream cannot be
                        // opened, the entry is still written, empty.
                        zipOutputStream.putNextEntry(new ZipEntry(file.h()));
                        InputStream openInputStream = context.getContentResolver().openInputStream(file.j());
                        if (openInputStream != null) {
                            while (true) {
                                try {
                                    int read = openInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    zipOutputStream.write(buffer, 0, read);
                                } catch (Throwable readError) {
                                    try {
                                        throw readError;
                                    } catch (Throwable rethrown) {
                                        C4.c_2.p(openInputStream, readError);
                                        throw rethrown;
                                    }
                                }
                            }
                            // The input is closed only after it is fully read, before the next
                            // entry starts.
                            openInputStream.close();
                        } else {
                            FileTransfers.LOG.c("Could not open input stream for file: " + file.h());
                        }
                        zipOutputStream.closeEntry();
                    }
                }
            } catch (Throwable zipError) {
                try {
                    throw zipError;
                } finally {
                    C4.c_2.p(zipOutputStream, zipError);
                }
            }
            // close also writes the ZIP central directory, and that happens only when every entry
            // succeeded.
            zipOutputStream.close();
            return y2.x_2.a;
        } catch (Throwable error) {
            // Checked exceptions leave through rethrow because t declares none.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
