/*
 * Checks a user name and password pair for the file server's authentication and returns a
 * UserIdPrincipal or null. invoke builds a fresh copy bound to the caller's continuation, stores
 * the credential in L$1 and runs invokeSuspend at once. invokeSuspend reads the service's
 * isAuthenticationRequired flag and its sharedPreferences.
 */
package app.background;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import android.content.SharedPreferences;

import com.galsatro.transfer.R;
import com.galsatro.transfer.server.FileServerService;

import io.ktor.server.auth.UserIdPrincipal;
import io.ktor.server.auth.UserPasswordCredential;

public final class AuthCheckLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public UserPasswordCredential L$1;
    public final FileServerService this$0;

    public AuthCheckLambda(FileServerService fileServerService, Continuation continuation) {
        super(3, continuation);
        this.this$0 = fileServerService;
    }

    @Override
    public final Object invoke(Object pipelineContext, Object credential, Object continuation) {
        // Each call gets its own instance, so concurrent checks never share L$1.
        AuthCheckLambda authCheckLambda = new AuthCheckLambda(this.this$0, (Continuation) continuation);
        authCheckLambda.L$1 = (UserPasswordCredential) credential;
        return authCheckLambda.invokeSuspend(y2.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UserPasswordCredential credential = this.L$1;
        // With authentication off, any password is accepted and the principal carries the given
        // name.
        if (!this.this$0.isAuthenticationRequired()) {
            return new UserIdPrincipal(credential.getName());
        }
        String password = credential.getPassword();
        SharedPreferences sharedPreferences = this.this$0.sharedPreferences;
        // sharedPreferences must be set on the service before a check that needs it; otherwise
        // N2.k_2.h is called and the check ends in an exception instead of a result.
        if (sharedPreferences == null) {
            N2.k_2.h("sharedPreferences");
            throw null;
        }
        // The stored password is read under the key_server_password string resource, with null
        // when none is stored.
        String string = sharedPreferences.getString(this.this$0.getString(R.string.key_server_password), null);
        if (N2.k_2.a(string, password)) {
            return new UserIdPrincipal(credential.getName());
        }
        // A null result rejects the credential.
        return null;
    }
}
