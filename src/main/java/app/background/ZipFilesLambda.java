/*
 * Writes a zip archive of the given DocumentFile list into a Ktor byte channel. The channel is
 * wrapped as a blocking OutputStream under a ZipOutputStream, and each file with a name becomes
 * one entry whose bytes are copied from the content resolver through a shared buffer. create and
 * invoke make a fresh copy bound to a new continuation; invokeSuspend does all the work in one
 * pass, since it makes no suspending calls.
 */
package app.background;

import android.content.Context;
import androidx.documentfile.provider.DocumentFile;
import io.ktor.utils.io.ByteWriteChannel;
import io.ktor.utils.io.jvm.javaio.BlockingKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;

public final class ZipFilesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ByteWriteChannel $channel;
    public final Context $context;
    public final ArrayList<DocumentFile> $files;

    public ZipFilesLambda(ByteWriteChannel channel, ArrayList<DocumentFile> files, Context context, Continuation continuation) {
        super(2, continuation);
        this.$channel = channel;
        this.$files = files;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ZipFilesLambda(this.$channel, this.$files, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ZipFilesLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(y2.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Every byte of the archive goes through this stream into the channel.
            ZipOutputStream zipOutputStream = new ZipOutputStream(BlockingKt.toOutputStream(this.$channel));
            ArrayList<DocumentFile> files = this.$files;
            Context context = this.$context;
            try {
                // One 262144-byte buffer serves every file; each read copies at most that many
                // bytes.
                byte[] buffer = new byte[262144];
                for (DocumentFile file : files) {
                    // ZipEntry rejects a null name, so such a file gets no entry and is only
                    // logged.
                    if (file.getName() == null) {
                        FileTransfers.LOG.i("Skipping file with null name: " + file.getUri());
                    } else {
                        // Entry names are the bare file names, so two files with the same name
                        // make putNextEntry throw a ZipException, which ends the whole archive.
                        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                        InputStream openInputStream = context.getContentResolver().openInputStream(file.getUri());
                        if (openInputStream != null) {
                            while (true) {
                                try {
                                    int read = openInputStream.read(buffer);
                                    // -1 marks the end of this file's stream.
                                    if (read == -1) {
                                        break;
                                    }
                                    zipOutputStream.write(buffer, 0, read);
                                } catch (Throwable readError) {
                                    try {
                                        throw readError;
                                    } catch (Throwable rethrown) {
                                        CloseableKt.closeFinally(openInputStream, readError);
                                        throw rethrown;
                                    }
                                }
                            }
                            // Closed here only after a clean end of stream; the error path closes
                            // it above.
                            openInputStream.close();
                        } else {
                            // When the resolver gives no stream, the entry is still opened and
                            // then closed empty, so the archive lists the file with no data.
                            FileTransfers.LOG.c("Could not open input stream for file: " + file.getName());
                        }
                        zipOutputStream.closeEntry();
                    }
                }
            } catch (Throwable zipError) {
                try {
                    throw zipError;
                } finally {
                    CloseableKt.closeFinally(zipOutputStream, zipError);
                }
            }
            // close finishes the archive, writing its central directory, and closes the stream
            // over the channel.
            zipOutputStream.close();
            return y2.x_2.a;
        } catch (Throwable error) {
            // Checked exceptions leave through rethrow because invokeSuspend declares none.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
