package app.background;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.galsatro.transfer.server.FileServerService;

import io.ktor.server.application.Application;
import io.ktor.server.application.ApplicationEnvironment;
import io.ktor.server.application.ApplicationPluginKt;
import io.ktor.server.auth.BasicAuthKt;
import io.ktor.server.auth.Authentication;
import io.ktor.server.auth.AuthenticationConfig;
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.server.plugins.cors.routing.CORSKt;
import io.ktor.server.plugins.statuspages.StatusPagesKt;
import io.ktor.server.routing.IgnoreTrailingSlashKt;
import io.ktor.server.routing.RoutingRootKt;
import io.ktor.util.AttributeKey;

import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.CharsetEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

// One class for several lambda bodies; the id selects which one runs.
public final class ServiceLambda implements Function1 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * General form: invoke casts first and second according to id.
     */
    public ServiceLambda(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Writes a buffer fully to channel, storing each write count in written.d; owner is not kept.
     */
    // Library code merged in by the shrinker; the served library runs it.
    /*
    public ServiceLambda(M1.a_2 owner, N2.s_2 written, WritableByteChannel channel) {
        this.id = 3;
        this.first = written;
        this.second = channel;
    }
    */

    /**
     * Sets up basic auth for this service; context supplies a string that replaces the "Ktor
     * Server" default.
     */
    public ServiceLambda(Context context, FileServerService service) {
        this.id = 1;
        this.second = context;
        this.first = service;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            y2.x_2 unit = y2.x_2.a;
            switch (this.id) {
                case 0: {
                    // Registers the service provider, then installs plugins and routes only if the
                    // shared folder is a usable directory.
                    Application installation = (Application) obj;
                    FileServerService service = (FileServerService) this.first;
                    Context applicationContext = service.getApplicationContext();
                    N2.k_2.d(applicationContext, "getApplicationContext(...)");
                    Uri uri = service.sharedFolderUri;
                    N2.k_2.b(uri);
                    I4.b_2 moduleLogger = ServerModule.logger;
                    N2.k_2.e(installation, "<this>");
                    ServiceAction serviceProvider = (ServiceAction) this.second;
                    AttributeKey serviceKey = ServerModule.serviceKey;
                    // The provider is registered before the null check, so it is present even when
                    // setup stops early.
                    installation.getAttributes().put(serviceKey, serviceProvider);
                    FileServerService providedService = serviceProvider.service;
                    ApplicationEnvironment environment = installation.getEnvironment();
                    // A null service logs a warning and installs no plugins or routes.
                    if (providedService == null) {
                        environment.getLog()
                                .warn("FileServerService is null in Ktor module. Server might not function correctly.");
                    } else {
                        DocumentFile sharedDir = DocumentFile.fromTreeUri(applicationContext, uri);
                        // Requires both a directory MIME type and a true sharedDir.a(); otherwise
                        // only an error is logged and no routes exist.
                        if (sharedDir.isDirectory() && sharedDir.canRead()) {
                            // Plugins are installed in this order, with the plugin configured by
                            // case 1 placed before postAuthPlugin.
                            ApplicationPluginKt.install(installation, ServerModule.basePlugin, new ServerConfigBlock(13));
                            ApplicationPluginKt.install(installation, IgnoreTrailingSlashKt.getIgnoreTrailingSlash(), new ServerConfigBlock(13));
                            ApplicationPluginKt.install(installation, StatusPagesKt.getStatusPages(), new ServerConfigBlock(0));
                            ApplicationPluginKt.install(installation, CORSKt.getCORS(), new ServerConfigBlock(1));
                            ApplicationPluginKt.install(installation, Authentication.Companion, new ServiceLambda(applicationContext, providedService));
                            ApplicationPluginKt.install(installation, ServerModule.postAuthPlugin, new ServerConfigBlock(13));
                            ApplicationPluginKt.install(installation, ContentNegotiationKt.getContentNegotiation(), new ServerConfigBlock(2));
                            RoutingBlock routingSetup = new RoutingBlock(providedService, sharedDir, applicationContext, 0);
                            // Library code merged in by the shrinker; the served library runs it.
                            /*
                            k2.a_2 routingKey = i2.L_2.a;
                            N3.d_2 routingPlugin = i2.K.y;
                            // If routing is already installed, the routes are added to it;
                            // otherwise routing is installed with them.
                            i2.K existing = (i2.K) Q1.e.d(installation, routingPlugin);
                            if (existing != null) {
                                routingSetup.o(existing);
                            } else {
                                i2.K installed = (i2.K) Q1.e.c(installation, routingPlugin, routingSetup);
                            }
                            */
                            RoutingRootKt.routing(installation, routingSetup);
                        } else {
                            environment.getLog().warn("Shared directory URI is not accessible: " + uri);
                        }
                    }
                    return unit;
                }
                case 1: {
                    AuthenticationConfig install = (AuthenticationConfig) obj;
                    N2.k_2.e(install, "$this$install");
                    Context context = (Context) this.second;
                    FileServerService service3 = (FileServerService) this.first;
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    E2.f_2 provider = new E2.f_2('\0', 4);
                    provider.e_2 = new S1.q_2(3, null, 0);
                    provider.f = "Ktor Server";
                    provider.g = c4.a_2.a;
                    */
                    // The string resource replaces the "Ktor Server" default set just above.
                    String string = context.getString(2131820579);
                    N2.k_2.e(string, "<set-?>");
                    // Library code merged in by the shrinker; the served library runs it.
                    /*
                    provider.f = string;
                    // Replaces the placeholder set a few lines up with BasicAuthValidator for this
                    // service.
                    provider.e_2 = new BasicAuthValidator(service3, null);
                    S1.s_2 basicProvider = new S1.s_2(provider);
                    Map map = install.a;
                    // Registering "auth-basic" a second time throws, so this block must run only
                    // once per install.
                    if (map.containsKey("auth-basic")) {
                        throw new IllegalArgumentException("Provider with the name auth-basic is already registered");
                    }
                    map.put("auth-basic", basicProvider);
                    */
                    BasicAuthKt.basic(install, "auth-basic", provider -> {
                        provider.setRealm(string);
                        provider.validate(new AuthCheckLambda(service3, null));
                        return kotlin.Unit.INSTANCE;
                    });
                    return unit;
                }
                // Library code merged in by the shrinker; the served library runs it.
                /*
                // Formats one parameter as name=value and encodes the value according to the
                // type's ordinal.
                case 2: {
                    E1.m_2 param = (E1.m_2) obj;
                    N2.k_2.e(param, "it");
                    StringBuilder sb = new StringBuilder();
                    sb.append(param.a);
                    sb.append('=');
                    ((F1.b_2) this.first).getClass();
                    F1.a_2 type = (F1.a_2) this.second;
                    String value3 = param.b;
                    switch (type.ordinal()) {
                        case 0: {
                            Set set = E1.o_2.a;
                            N2.k_2.e(value3, "<this>");
                            // Ordinal 0 encodes only when E1.o_2.a accepts the value, while
                            // ordinal 1 always encodes.
                            if (E1.o_2.a(value3)) {
                                value3 = E1.o_2.b(value3);
                            }
                            break;
                        }
                        case 1:
                            value3 = E1.o_2.b(value3);
                            break;
                        case 2: {
                            Set set2 = E1.b_2.a;
                            N2.k_2.e(value3, "<this>");
                            StringBuilder sb2 = new StringBuilder();
                            CharsetEncoder encoder = c4.a_2.a.newEncoder();
                            N2.k_2.d(encoder, "newEncoder(...)");
                            int length = value3.length();
                            p4.a_2 buffer = new p4.a_2();
                            N2.k_2.e(encoder, "<this>");
                            N2.k_2.e(buffer, "destination");
                            N2.k_2.e(value3, "input");
                            // Empty input skips the encoder and yields an empty value.
                            if (length > 0) {
                                int offset = 0;
                                do {
                                    byte[] bytes = i.a_2.f(encoder, value3, offset, length);
                                    buffer.p(bytes, 0, bytes.length);
                                    int count = bytes.length;
                                    if (count < 0) {
                                        throw new IllegalStateException("Check failed.");
                                    }
                                    offset += count;
                                } while (offset < length);
                            }
                            // Percent-encode every byte outside the allowed sets.
                            while (!buffer.A()) {
                                while (!buffer.A()) {
                                    byte b = buffer.G();
                                    Byte boxed = b;
                                    if (!E1.b_2.a.contains(boxed) && !E1.b_2.c.contains(boxed)) {
                                        // Takes the high nibble, then the low one, from the
                                        // unsigned byte: 0xE9 gives nibbles 14 and 9.
                                        char[] chars = {'%', E1.b_2.e((b & 0xff) >> 4), E1.b_2.e(b & 0xf)};
                                        sb2.append(new String(chars));
                                        continue;
                                    }
                                    // Bytes in either allowed set are appended as single chars.
                                    sb2.append((char) b);
                                }
                            }
                            value3 = sb2.toString();
                            break;
                        }
                        default:
                            throw new A3.K(0);
                    }
                    return sb.append(value3).toString();
                }
                case 3: {
                    ByteBuffer buffer = (ByteBuffer) obj;
                    // Writes until the buffer is empty; the inner loop exits when a write returns
                    // 0, and the outer loop then tries again.
                    while (buffer.hasRemaining()) {
                        N2.s_2 written = (N2.s_2) this.first;
                        do {
                            written.d = ((WritableByteChannel) this.second).write(buffer);
                        } while (buffer.hasRemaining() && written.d > 0);
                    }
                    return unit;
                }
                case 4: {
                    Throwable cause = (Throwable) obj;
                    // A non-null cause is passed on to second first; l0 on first runs whether or
                    // not there is a cause.
                    if (cause != null) {
                        ((f4.n_2) this.second).m0(cause);
                    }
                    ((f4.Y_2) this.first).l0();
                    return unit;
                }
                case 5: {
                    Q1.a_2 application = (Q1.a_2) obj;
                    N2.k_2.e(application, "it");
                    W1.f0_2 state = (W1.f0_2) this.first;
                    // The start time is stamped only while state.a is false; case 6 measures
                    // elapsed time from state.b.
                    if (!state.a) {
                        TimeZone timeZone = n2.a_2.a;
                        state.b = System.currentTimeMillis();
                    }
                    W1.S_2 phases = (W1.S_2) this.second;
                    s2.e requestPipeline = application.k;
                    // The pipelines take on the phases held in phases before any interceptor is
                    // attached below.
                    requestPipeline.n(phases.j);
                    h2.b_2 responsePhases = phases.k;
                    s2.e responsePipeline = application.l;
                    responsePipeline.n(responsePhases);
                    E4.b_2 pipelineLogger = W1.C_2.a;
                    s2.h_2 transformPhase = g2.b_2.k;
                    requestPipeline.m(transformPhase, new TransformInterceptor(3, null));
                    s2.h_2 afterTransform = new s2.h_2("AfterTransform");
                    requestPipeline.k(transformPhase, afterTransform);
                    requestPipeline.m(afterTransform, new W1.d_2(3, null, 3));
                    s2.h_2 renderPhase = h2.b_2.l;
                    responsePipeline.m(renderPhase, new W1.d_2(3, null, 2));
                    application.m(Q1.c_2.q, new W1.c_2(3, null, 0));
                    application.m(Q1.c_2.p, new W1.c_2(3, null, 1));
                    application.m(Q1.c_2.o, new W1.c_2(3, null, 2));
                    s2.h_2 postRender = new s2.h_2("BodyTransformationCheckPostRender");
                    responsePipeline.k(renderPhase, postRender);
                    responsePipeline.m(postRender, new W1.d_2(3, null, 0));
                    return unit;
                }
                case 6: {
                    N2.k_2.e((Q1.a_2) obj, "it");
                    TimeZone timeZone2 = n2.a_2.a;
                    long currentTimeMillis = System.currentTimeMillis();
                    W1.f0_2 state2 = (W1.f0_2) this.first;
                    // Converts to seconds from state.b: 2500 ms elapsed gives 2.5.
                    double seconds = (currentTimeMillis - state2.b) / 1000.0d;
                    boolean firstStart = state2.a;
                    E4.b_2 logger = (E4.b_2) ((W1.b_2) this.second).f;
                    // state.a true marks the first start; it is cleared so that later runs log as
                    // an auto-reload.
                    if (firstStart) {
                        logger.k("Application started in " + seconds + " seconds.");
                        state2.a = false;
                    } else {
                        logger.k("Application auto-reloaded in " + seconds + " seconds.");
                    }
                    return unit;
                }
                case 7: {
                    N2.k_2.e((Q1.a_2) obj, "it");
                    boolean flag = W1.e0_2.a;
                    W1.N_2 server = (W1.N_2) this.first;
                    N2.k_2.e(server, "<this>");
                    W1.F environment = (W1.F) this.second;
                    W1.d0_2 shutdownHook = new W1.d0_2(environment);
                    D1.a_2 handler = Q1.l_2.e_2;
                    E1.A_2 block = new E1.A_2(9, shutdownHook);
                    server.b.v0(handler, block);
                    // The hook also runs at JVM shutdown; Runtime accepts a given hook object only
                    // once.
                    Runtime.getRuntime().addShutdownHook(shutdownHook);
                    return unit;
                }
                default: {
                    Throwable cause2 = (Throwable) obj;
                    ((o4.c_2) this.second).getClass();
                    ((o4.d_2) this.first).c(null);
                    return unit;
                }
                */
                default:
                    return unit;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
