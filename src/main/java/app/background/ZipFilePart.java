/*
 * Outgoing HTTP body that streams a zip archive of several DocumentFile entries as a download. The
 * constructor fixes the content type and a Content-Disposition attachment header with the given
 * name. writeTo hands the channel, file list and Context to ZipFilesLambda, which writes the
 * archive straight into the response.
 */
package app.background;

import android.content.Context;
import androidx.documentfile.provider.DocumentFile;
import io.ktor.http.ContentDisposition;
import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HeadersKt;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteWriteChannel;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ZipFilePart extends OutgoingContent.WriteChannelContent {
    public final Headers contentDisposition;
    public final ContentType contentType;
    public final Context context;
    public final ArrayList<DocumentFile> files;

    public ZipFilePart(String fileName, ArrayList<DocumentFile> files, Context context) {
        this.files = files;
        this.context = context;
        // The content type is fixed to application/zip, whatever the files contain.
        this.contentType = ContentType.Application.INSTANCE.getZip();
        // The header set holds only Content-Disposition, with the archive name as a parameter of
        // attachment.
        this.contentDisposition = HeadersKt.headersOf("Content-Disposition", ContentDisposition.Companion.getAttachment().withParameter(ContentDisposition.Parameters.FileName, fileName, false).toString());
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    /**
     * getContentLength is not overridden, so the base class's default applies and no archive
     * length is declared up front.
     */
    @Override
    public final Headers getHeaders() {
        return this.contentDisposition;
    }

    @Override
    public final Object writeTo(ByteWriteChannel channel, Continuation continuation) {
        // The archive is built by ZipFilesLambda on the IO dispatcher; a suspension is passed
        // through unchanged.
        Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new ZipFilesLambda(channel, this.files, this.context, null), continuation);
        // On completion the lambda's own result is dropped and y2.x_2.a is returned.
        return withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : y2.x_2.a;
    }
}
