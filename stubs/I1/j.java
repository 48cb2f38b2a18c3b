// Stand-in for Ktor's OutgoingContent.WriteChannelContent under its shrunk name: a is
// contentLength, b contentType, c headers, g writeTo.
package I1;

import io.ktor.http.ContentType;
import io.ktor.http.Headers;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteWriteChannel;
import kotlin.coroutines.Continuation;

public abstract class j extends OutgoingContent.WriteChannelContent {
    public Long a() {
        return null;
    }

    public abstract ContentType b();

    public abstract Headers c();

    public abstract Object g(ByteWriteChannel channel, Continuation continuation);

    @Override
    public final Long getContentLength() {
        return a();
    }

    @Override
    public final ContentType getContentType() {
        return b();
    }

    @Override
    public final Headers getHeaders() {
        return c();
    }

    @Override
    public final Object writeTo(ByteWriteChannel channel, Continuation continuation) {
        return g(channel, continuation);
    }
}
