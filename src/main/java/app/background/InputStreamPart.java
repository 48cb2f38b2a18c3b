/*
 * Outgoing HTTP body that sends an InputStream as a file download. The content type, an optional
 * length and a Content-Disposition attachment header naming the file are fixed at construction and
 * returned by the getters. writeTo then fills the response channel from the stream.
 */
package app.background;

import io.ktor.http.ContentDisposition;
import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.HeadersKt;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteWriteChannel;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class InputStreamPart extends OutgoingContent.WriteChannelContent {
    public final Headers contentDisposition;
    public final Long contentLength;
    public final ContentType contentType;
    public final InputStream stream;

    public InputStreamPart(ContentType contentType, Long contentLength, String fileName, InputStream stream) {
        this.stream = stream;
        this.contentType = contentType;
        this.contentLength = contentLength;
        // The header set holds only Content-Disposition, with the file name as a parameter of
        // attachment.
        this.contentDisposition = HeadersKt.headersOf("Content-Disposition", ContentDisposition.Companion.getAttachment().withParameter(ContentDisposition.Parameters.FileName, fileName, false).toString());
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final Long getContentLength() {
        // May be null, in which case the body is sent with no declared length.
        return this.contentLength;
    }

    @Override
    public final Headers getHeaders() {
        return this.contentDisposition;
    }

    @Override
    public final Object writeTo(ByteWriteChannel channel, Continuation continuation) {
        // The copy runs copyStream on the IO dispatcher, writing into the given
        // channel.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, copy) -> StreamCopyCoroutineKt.copyStream(this.stream, channel, (Continuation) copy), continuation);
        // A suspension passes through unchanged; once the copy completes, its own result is
        // dropped and y2.x_2.a is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : y2.x_2.a;
    }
}
