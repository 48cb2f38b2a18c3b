package app.background;

import androidx.documentfile.provider.DocumentFile;

import io.ktor.http.ContentType;
import io.ktor.http.HttpMethod;
import io.ktor.http.HttpStatusCode;
import io.ktor.serialization.kotlinx.json.JsonSupportKt;
import io.ktor.server.application.PluginBuilder;
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.server.plugins.cors.CORSConfig;
import io.ktor.server.plugins.statuspages.StatusPagesConfig;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;

/**
 * One function object whose behaviour depends on selector. Each case casts the argument to a
 * different type, so pairing a selector with the wrong argument fails with ClassCastException.
 */
public final class ServerConfigBlock implements Function1 {
    public final int selector;

    public ServerConfigBlock(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                StatusPagesConfig statusPages = (StatusPagesConfig) obj;
                N2.k_2.e(statusPages, "$this$install");
                PluginHandler exceptionHandler = new PluginHandler(3, null, 0);
                KClass throwableClass = Reflection.getOrCreateKotlinClass(Throwable.class);
                // Keyed by Throwable.class, so this handler covers every exception type not mapped
                // to something more specific.
                statusPages.exception(throwableClass, exceptionHandler);
                HttpStatusCode[] statusCodes = {HttpStatusCode.Companion.getNotFound()};
                PluginHandler statusHandler = new PluginHandler(3, null, 1);
                statusPages.status(statusCodes, statusHandler);
                return y2.x_2.a;
            }
            case 1: {
                CORSConfig cors = (CORSConfig) obj;
                N2.k_2.e(cors, "$this$install");
                cors.allowMethod(HttpMethod.Companion.getOptions());
                cors.allowMethod(HttpMethod.Companion.getGet());
                cors.allowMethod(HttpMethod.Companion.getPost());
                cors.allowMethod(HttpMethod.Companion.getPut());
                cors.allowMethod(HttpMethod.Companion.getDelete());
                cors.allowHeader("Content-Type");
                cors.allowHeader("Authorization");
                cors.allowHeader("X-File-Name");
                cors.anyHost();
                return y2.x_2.a;
            }
            case 2: {
                ContentNegotiationConfig contentNegotiation = (ContentNegotiationConfig) obj;
                N2.k_2.e(contentNegotiation, "$this$install");
                Json json = JsonSupportKt.getDefaultJson();
                ContentType contentType = ContentType.Application.INSTANCE.getJson();
                N2.k_2.e(json, "json");
                N2.k_2.e(contentType, "contentType");
                JsonSupportKt.json(contentNegotiation, json, contentType);
                return y2.x_2.a;
            }
            case 3: {
                PluginBuilder pluginBuilder = (PluginBuilder) obj;
                N2.k_2.e(pluginBuilder, "$this$createApplicationPlugin");
                pluginBuilder.onCall(new UserAgentFilter(3, null, 0));
                return y2.x_2.a;
            }
            case 4: {
                PluginBuilder pluginBuilder = (PluginBuilder) obj;
                N2.k_2.e(pluginBuilder, "$this$createApplicationPlugin");
                // The callback must already be stored under serviceKey when the plugin is
                // installed. Anything of another type there fails the cast.
                Function0 callback = (Function0) pluginBuilder.getApplication().getAttributes().get(ServerModule.serviceKey);
                pluginBuilder.onCall(new CallHookHandler(callback, null, 0));
                return y2.x_2.a;
            }
            case 5: {
                String name = ((DocumentFile) obj).getName();
                // A null name falls back to "unknown_file", so callers always get a non-null
                // string.
                return name == null ? "unknown_file" : name;
            }
            case 6: {
                NetworkInterface networkInterface = (NetworkInterface) obj;
                String name = networkInterface.getName();
                N2.k_2.d(name, "getName(...)");
                // Returns true as soon as one of the checks for "wlan", "ap", "swlan" or "wifi"
                // accepts the interface name, and false only if all four reject it.
                if (!StringsKt.startsWith(name, "wlan", false)) {
                    String name2 = networkInterface.getName();
                    N2.k_2.d(name2, "getName(...)");
                    if (!StringsKt.startsWith(name2, "ap", false)) {
                        String name3 = networkInterface.getName();
                        N2.k_2.d(name3, "getName(...)");
                        if (!StringsKt.startsWith(name3, "swlan", false)) {
                            String name4 = networkInterface.getName();
                            N2.k_2.d(name4, "getName(...)");
                            if (!StringsKt.startsWith(name4, "wifi", false)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
            case 7: {
                NetworkInterface networkInterface2 = (NetworkInterface) obj;
                // isUp() throws a checked SocketException. The function cannot declare it, so it
                // is wrapped in a RuntimeException.
                try {
                    return networkInterface2.isUp() && !networkInterface2.isLoopback();
                } catch (java.net.SocketException e) {
                    throw new RuntimeException(e);
                }
            }
            // Library code merged in by the shrinker; the served library runs it.
            /*
            case 8:
                N2.k_2.e((D1.a_2) obj, "it");
                return new io.ktor.util.internal.a_2();
            case 9: {
                CharSequence charSequence = (CharSequence) obj;
                N2.k_2.e(charSequence, "it");
                return charSequence.toString();
            }
            case 10: {
                y2.i_2 pair = (y2.i_2) obj;
                N2.k_2.e(pair, "it");
                return ((String) pair.d).length();
            }
            case 11: {
                CharSequence charSequence2 = (CharSequence) obj;
                N2.k_2.e(charSequence2, "it");
                return charSequence2.length();
            }
            case 12: {
                E1.w_2 method = (E1.w_2) obj;
                N2.k_2.e(method, "it");
                return method.a.length();
            }
            */
            case 13:
                N2.k_2.e(obj, "<this>");
                return y2.x_2.a;
            // Library code merged in by the shrinker; the served library runs it.
            /*
            case 14: {
                i2.i_2 route = (i2.i_2) obj;
                N2.k_2.e(route, "it");
                return ((i2.s_2) route).r;
            }
            case 15: {
                i2.i_2 route = (i2.i_2) obj;
                N2.k_2.e(route, "it");
                s2.e routeNode = (s2.e) route;
                k2.a_2 authKey = S1.m_2.c;
                return (S1.a_2) routeNode.d.e(authKey);
            }
            case 16: {
                Q1.k_2 pluginBuilder = (Q1.k_2) obj;
                N2.k_2.e(pluginBuilder, "$this$createRouteScopedPlugin");
                List providers = ((S1.t_2) pluginBuilder.i).a;
                P0.e pluginKey = S1.b_2.b;
                k2.a_2 pluginsKey = Q1.e.a;
                Q1.a_2 application = pluginBuilder.g;
                N2.k_2.e(application, "<this>");
                Object plugin = Q1.e.d(application, pluginKey);
                // Fails when the authentication plugin was never installed on the application.
                if (plugin == null) {
                    throw new Q1.p_2(S1.b_2.c);
                }
                S1.b_2 authentication = (S1.b_2) plugin;
                S1.c_2 config = authentication.a;
                // Provider names are grouped by strategy using the predicates in cases 17 to 20.
                // Later groups are passed through z2.A_2.A together with requiredSet, and the
                // optional group also with firstSuccessfulSet.
                Set requiredSet = S1.m_2.c(config, providers, new ServerConfigBlock(17));
                Set notRequiredSet = z2.A_2.A(S1.m_2.c(config, providers, new ServerConfigBlock(18)), requiredSet);
                Set firstSuccessfulSet = z2.A_2.A(S1.m_2.c(config, providers, new ServerConfigBlock(19)), requiredSet);
                Set optionalSet = z2.A_2.A(z2.A_2.A(S1.m_2.c(config, providers, new ServerConfigBlock(20)), requiredSet), firstSuccessfulSet);
                pluginBuilder.d(S1.h_2.d, new S1.j(requiredSet, notRequiredSet, optionalSet, firstSuccessfulSet, null));
                return y2.x_2.a;
            }
            case 17: {
                S1.p_2 strategy = (S1.p_2) obj;
                N2.k_2.e(strategy, "it");
                return strategy == S1.p_2.Required;
            }
            case 18: {
                S1.p_2 strategy2 = (S1.p_2) obj;
                N2.k_2.e(strategy2, "it");
                return strategy2 != S1.p_2.Required;
            }
            case 19: {
                S1.p_2 strategy3 = (S1.p_2) obj;
                N2.k_2.e(strategy3, "it");
                return strategy3 == S1.p_2.FirstSuccessful;
            }
            case 20: {
                S1.p_2 strategy4 = (S1.p_2) obj;
                N2.k_2.e(strategy4, "it");
                return strategy4 == S1.p_2.Optional;
            }
            case 21: {
                String name = (String) obj;
                // A null configuration name is shown as the quoted word "default".
                return name == null ? "\"default\"" : name;
            }
            case 22: {
                F1.d_2 item = (F1.d_2) obj;
                N2.k_2.e(item, "it");
                return item.a();
            }
            case 23: {
                Q1.G_2 pluginBuilder = (Q1.G_2) obj;
                N2.k_2.e(pluginBuilder, "$this$createApplicationPlugin");
                W1.c0_2 pluginConfig = new W1.c0_2(((W1.Y_2) pluginBuilder.c()).a, ((W1.Y_2) pluginBuilder.c()).b);
                pluginBuilder.e(new PluginHandler(pluginConfig, null, 3));
                return y2.x_2.a;
            }
            case 24:
                N2.k_2.e((Q1.b_2) obj, "<this>");
                return 0;
            case 25: {
                S2.b_2 type = (S2.f_2) obj;
                N2.k_2.e(type, "it");
                // True only when the type has at least one argument and the first argument passes
                // the check. An empty argument list gives false.
                return !type.a().isEmpty() && X1.b_2.c((S2.n_2) type.a().get(0));
            }
            case 26: {
                S2.b_2 type2 = (S2.f_2) obj;
                N2.k_2.e(type2, "it");
                List arguments = type2.a();
                int count = 0;
                if (arguments == null || !arguments.isEmpty()) {
                    Iterator it = arguments.iterator();
                    while (it.hasNext()) {
                        // Counts arguments whose d() is false. If the count wraps past
                        // Integer.MAX_VALUE it becomes negative, and that throws instead of
                        // returning a wrong count.
                        if (!((V2.Z_2) (S2.n_2) it.next()).d() && ++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                return count;
            }
            case 27: {
                S2.b_2 type3 = (S2.f_2) obj;
                N2.k_2.e(type3, "it");
                return type3.a().size();
            }
            case 28:
                N2.k_2.e((URL) obj, "it");
                // Every URL is answered with false.
                return Boolean.FALSE;
            default: {
                N2.k_2.e(obj, "it");
                E1.h_2 contentType;
                // Resolves a content type from the file extension of a File, URL or Path. Any
                // other argument type throws IllegalArgumentException.
                if (obj instanceof File) {
                    E1.h_2 defaultType = E1.h_2.f;
                    contentType = a.a_2.k((File) obj);
                } else if (obj instanceof URL) {
                    E1.h_2 defaultType = E1.h_2.f;
                    String path = ((URL) obj).getPath();
                    N2.k_2.d(path, "getPath(...)");
                    y2.m_2 extensionMap = E1.k_2.a;
                    // Both '/' and '\' count as separators, so a dot in a directory name is never
                    // taken as the extension start.
                    char[] separators = new char[2];
                    for (int index = 0; index < 2; index++) {
                        separators[index] = "/\\".charAt(index);
                    }
                    // extension starts after the last '.' of the last path segment
                    int dotIndex = c4.l_2.X0(path, '.', c4.l_2.e1(path, separators, c4.l_2.V0(path)) + 1, 4);
                    List types;
                    // No dot in the last segment means no extension lookup, and the type is chosen
                    // from the fallback list.
                    if (dotIndex == -1) {
                        types = z2.t_2.d;
                    } else {
                        String extension = path.substring(dotIndex + 1);
                        N2.k_2.d(extension, "substring(...)");
                        types = E1.k_2.a(extension);
                    }
                    contentType = E1.k_2.c(types);
                } else {
                    if (!(obj instanceof Path)) {
                        StringBuilder sb = new StringBuilder("Argument can be only of type File, Path or URL, but was ");
                        Class argumentClass = obj.getClass();
                        String message = A.j.f(N2.v_2.a, argumentClass, sb);
                        throw new IllegalArgumentException(message);
                    }
                    E1.h_2 defaultType = E1.h_2.f;
                    Path fileName = ((Path) obj).getFileName();
                    String extension = "";
                    // getFileName() returns null for a root path. The extension then stays empty.
                    if (fileName != null) {
                        String string = fileName.toString();
                        if (string != null) {
                            extension = c4.l_2.u1(string, '.', "");
                        }
                    }
                    contentType = E1.k_2.c(E1.k_2.a(extension));
                }
                return contentType;
            }
            */
            default:
                return y2.x_2.a;
        }
    }
}
