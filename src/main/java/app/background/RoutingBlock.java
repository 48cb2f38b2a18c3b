package app.background;

import kotlin.jvm.functions.Function1;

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
public final class RoutingBlock implements Function1 {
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
    public final Object invoke(Object obj) {
        // Everything thrown, checked exceptions from new URL included, is rethrown unchanged
        // through rethrow. The declared signature of invoke therefore stays unchecked.
        try {
            switch (this.selector) {
                case 0: {
                    Route routing = (Route) obj;
                    N2.k_2.e(routing, "$this$routing");
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    k2.a_2 staticKey = Y1.q_2.a;
                    ServerConfigBlock contentTypeResolver = new ServerConfigBlock(29);
                    Y1.k_2 cacheControl = new Y1.k_2(0);
                    S1.q_2 modifier = new S1.q_2(3, null, 1);
                    Y1.k_2 exclude = new Y1.k_2(1);
                    // GZIP is the only compression listed for static assets.
                    List compressions = z2.j.s0(new Y1.a_2[]{Y1.a_2.GZIP});
                    Y1.p_2 staticConfig = new Y1.p_2(compressions, contentTypeResolver, cacheControl, modifier, exclude, null);
                    Y1.n_2 selector = new Y1.n_2(0);
                    i2.s_2 root = (i2.s_2) routing;
                    // The trailing catch-all parameter makes this route match every path below
                    // "/assets".
                    i2.i_2 assetsRoute = h3.i_2.f(h3.i_2.f(root.r(selector), "/assets"), "{static-content-path-parameter...}");
                    Y1.o_2 staticHandler = new Y1.o_2(staticConfig, null);
                    E1.w_2 getMethod = E1.w_2.b;
                    N2.k_2.e(getMethod, "method");
                    i2.a_2 methodSelector = new i2.a_2(getMethod);
                    ((i2.s_2) assetsRoute).r(methodSelector).s(staticHandler);
                    */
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
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    E4.b_2 authLogger = S1.m_2.a;
                    N2.k_2.e(configurations, "configurations");
                    // The array is copied from a one-element literal, so this check cannot fire
                    // here. It guards the general rule that at least one name is required.
                    if (configurations.length == 0) {
                        throw new IllegalArgumentException("At least one configuration name or null for default need to be provided");
                    }
                    // LinkedHashSet removes duplicate names while keeping their first-seen order.
                    LinkedHashSet configurationSet = new LinkedHashSet<>(z2.x_2.E(configurations.length));
                    z2.j.r0(configurations, configurationSet);
                    List configurationNames = z2.l_2.m0(z2.l_2.m0(configurationSet));
                    s2.e authRoute = root.r(new S1.o_2(configurationNames));
                    S1.a_2 authConfig = new S1.a_2(configurationNames, strategy);
                    authRoute.d.f(S1.m_2.c, authConfig);
                    // Collects the auth configs of this route and of each parent. When there are
                    // several, the list is reversed so they are applied from the outermost route
                    // inward.
                    Collection parentConfigs = b4.m_2.O(b4.m_2.N(b4.m_2.L(authRoute, new ServerConfigBlock(14)), new ServerConfigBlock(15)));
                    List orderedConfigs;
                    if (parentConfigs.size() <= 1) {
                        orderedConfigs = z2.l_2.m0(parentConfigs);
                    } else {
                        orderedConfigs = z2.l_2.o0(parentConfigs);
                        Collections.reverse(orderedConfigs);
                    }
                    E1.A_2 pluginConfig = new E1.A_2(4, orderedConfigs);
                    Q1.I_2 authPlugin = S1.m_2.b;
                    N2.k_2.e(authPlugin, "plugin");
                    Q1.e.c(authRoute, authPlugin, pluginConfig);
                    // Child routes are attached only after the plugin is installed on authRoute,
                    // so they all sit under authentication.
                    authenticatedRoutes.o(authRoute);
                    */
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
                    Function1 apiRoutes = new RoutingBlock(store, context, fileServerService, 2);
                    N2.k_2.e(route, "<this>");
                    RoutingBuilderKt.route(route, "/api", apiRoutes);
                    FileUploadHandler uploadHandler = new FileUploadHandler(store, context, fileServerService);
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    E1.w_2 putMethod = E1.w_2.d;
                    N2.k_2.e(putMethod, "method");
                    i2.a_2 putSelector = new i2.a_2(putMethod);
                    ((i2.s_2) h3.i_2.f(route, "/{fileName}")).r(putSelector).s(uploadHandler);
                    */
                    RoutingBuilderKt.put(route, "/{fileName}", uploadHandler);
                    RoutingBuilderKt.get(route, "/{fileName}", new PathDownloadHandler(context, store));
                    FileDeleteHandler deleteHandler = new FileDeleteHandler(store, fileServerService);
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    E1.w_2 deleteMethod = E1.w_2.f;
                    N2.k_2.e(deleteMethod, "method");
                    i2.a_2 deleteSelector = new i2.a_2(deleteMethod);
                    ((i2.s_2) h3.i_2.f(route, "/{fileName}")).r(deleteSelector).s(deleteHandler);
                    */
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
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    E1.w_2 postMethod = E1.w_2.c;
                    N2.k_2.e(postMethod, "method");
                    i2.a_2 uploadSelector = new i2.a_2(postMethod);
                    ((i2.s_2) h3.i_2.f(route, "/upload")).r(uploadSelector).s(uploadHandler);
                    */
                    RoutingBuilderKt.post(route, "/upload", uploadHandler);
                    ApiDeleteHandler deleteHandler = new ApiDeleteHandler(store, fileServerService);
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    N2.k_2.e(postMethod, "method");
                    // Deletion under "/api" uses POST, the same method as "/upload", and differs
                    // only by path.
                    i2.a_2 deleteSelector = new i2.a_2(postMethod);
                    ((i2.s_2) h3.i_2.f(route, "/delete")).r(deleteSelector).s(deleteHandler);
                    */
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
                    String strQuoteReplacement = Pattern.quote(c4.l_2.v1(basePath, string, basePath));
                    N2.k_2.d(strQuoteReplacement, "quote(...)");
                    // The "$" anchors the match to the end of the URL path, so only a trailing
                    // occurrence is replaced.
                    String regex = strQuoteReplacement.concat("$");
                    N2.k_2.e(regex, "pattern");
                    Pattern patternCompile = Pattern.compile(regex);
                    N2.k_2.d(patternCompile, "compile(...)");
                    String targetPath = (String) this.store;
                    String replacement = Matcher.quoteReplacement(c4.l_2.v1(targetPath, string, targetPath));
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
