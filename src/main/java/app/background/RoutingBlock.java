package app.background;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.galsatro.transfer.server.FileServerService;

import io.ktor.server.auth.AuthenticationInterceptorsKt;
import io.ktor.server.auth.AuthenticationStrategy;
import io.ktor.server.http.content.CompressedFileType;
import io.ktor.server.http.content.StaticContentKt;
import io.ktor.server.routing.Route;
import io.ktor.server.routing.RoutingBuilderKt;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds route trees and remaps URLs depending on selector. Cases 0 to 2 take store, context and
 * service in the first constructor's order. The default case expects service and store to be path
 * strings and context to be a resolver function.
 */
public final class RoutingBlock implements M2.b_2 {
    public final Object context;

    public final int selector;
    public final Object store;
    public final Object service;

    public RoutingBlock(DocumentFile store, Context context, FileServerService service, int selector) {
        this.store = store;
        this.context = context;
        this.service = service;
        this.selector = selector;
    }

    public RoutingBlock(Object service, Object store, Object context, int selector) {
        this.selector = selector;
        this.service = service;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object o(Object obj) {
        // Everything thrown, checked exceptions from new URL included, is rethrown unchanged
        // through rethrow. The declared signature of o therefore stays unchecked.
        try {
            switch (this.selector) {
                case 0: {
                    Route routing = (Route) obj;
                    N2.k_2.e(routing, "$this$routing");
                    // GZIP is the only compression listed for static assets.
                    StaticContentKt.staticResources(routing, "/assets", "assets", "index.html", staticConfig -> {
                        staticConfig.preCompressed(new CompressedFileType[]{CompressedFileType.GZIP});
                        return kotlin.Unit.INSTANCE;
                    });
                    String[] strArr = {"auth-basic"};
                    FileServerService fileServerService = (FileServerService) this.service;
                    boolean authRequired = fileServerService.isAuthenticationRequired();
                    RoutingBlock authenticatedRoutes = new RoutingBlock((DocumentFile) this.store, (Context) this.context, fileServerService, 1);
                    String[] configurations = Arrays.copyOf(strArr, 1);
                    // Optional lets requests through without credentials when the service does not
                    // require authentication. Otherwise the first successful provider decides.
                    AuthenticationStrategy strategy = !authRequired ? AuthenticationStrategy.Optional : AuthenticationStrategy.FirstSuccessful;
                    // All child routes sit under authentication.
                    AuthenticationInterceptorsKt.authenticate(routing, configurations, strategy, authenticatedRoutes);
                    return y2.x_2.a;
                }
                case 1: {
                    Route route = (Route) obj;
                    N2.k_2.e(route, "$this$authenticate");
                    DocumentFile store = (DocumentFile) this.store;
                    RoutingBuilderKt.get(route, "/", new IndexPageHandler(store));
                    Context context = (Context) this.context;
                    FileServerService fileServerService = (FileServerService) this.service;
                    M2.b_2 apiRoutes = new RoutingBlock(store, context, fileServerService, 2);
                    N2.k_2.e(route, "<this>");
                    RoutingBuilderKt.route(route, "/api", apiRoutes);
                    FileUploadHandler uploadHandler = new FileUploadHandler(store, context, fileServerService);
                    RoutingBuilderKt.put(route, "/{fileName}", uploadHandler);
                    RoutingBuilderKt.get(route, "/{fileName}", new FileDownloadHandler2(context, store));
                    FileDeleteHandler deleteHandler = new FileDeleteHandler(store, fileServerService);
                    RoutingBuilderKt.delete(route, "/{fileName}", deleteHandler);
                    return y2.x_2.a;
                }
                case 2: {
                    Route route = (Route) obj;
                    N2.k_2.e(route, "$this$route");
                    RoutingBuilderKt.get(route, "/ping", new PingHandler());
                    DocumentFile store = (DocumentFile) this.store;
                    RoutingBuilderKt.get(route, "/files", new FileListHandler(store));
                    Context context = (Context) this.context;
                    RoutingBuilderKt.get(route, "/download/{fileNameEncoded}", new FileDownloadHandler(context, store));
                    RoutingBuilderKt.get(route, "/zip", new ZipTransferFiles(context, store));
                    FileServerService fileServerService = (FileServerService) this.service;
                    UploadFilesHandler uploadHandler = new UploadFilesHandler(store, context, fileServerService);
                    RoutingBuilderKt.post(route, "/upload", uploadHandler);
                    ApiDeleteHandler deleteHandler = new ApiDeleteHandler(store, fileServerService);
                    // Deletion under "/api" uses POST, the same method as "/upload", and differs
                    // only by path.
                    RoutingBuilderKt.post(route, "/delete", deleteHandler);
                    return y2.x_2.a;
                }
                // Library code merged in by the shrinker; the served library runs it.
                /*
                default: {
                    URL url = (URL) obj;
                    N2.k_2.e(url, "url");
                    String path = url.getPath();
                    N2.k_2.d(path, "getPath(...)");
                    String string = File.separator;
                    N2.k_2.d(string, "separator");
                    String basePath = (String) this.service;
                    String strQuoteReplacement = Matcher.quoteReplacement(c4.l_2.v1(basePath, string, basePath));
                    N2.k_2.d(strQuoteReplacement, "quoteReplacement(...)");
                    // The "$" anchors the match to the end of the URL path, so only a trailing
                    // occurrence is replaced.
                    String regex = strQuoteReplacement.concat("$");
                    N2.k_2.e(regex, "pattern");
                    Pattern patternCompile = Pattern.compile(regex);
                    N2.k_2.d(patternCompile, "compile(...)");
                    String targetPath = (String) this.store;
                    String replacement = c4.l_2.v1(targetPath, string, targetPath);
                    String strReplaceAll = patternCompile.matcher(path).replaceAll(replacement);
                    N2.k_2.d(strReplaceAll, "replaceAll(...)");
                    // Protocol, host and port are kept. Only the path changes before the URL goes
                    // to the resolver held in context.
                    URL uRL = new URL(url.getProtocol(), url.getHost(), url.getPort(), strReplaceAll);
                    return (E1.h_2) ((M2.b_2) this.context).o(uRL);
                }
                */
                default:
                    return y2.x_2.a;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
