/*
 * Picks a file name for a new document in a directory, as a suspend lambda. invoke builds a fresh
 * copy bound to the given continuation through create and runs its body at once; the body asks the
 * directory with findFile and returns the first name it reports as absent.
 */
package app.content;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UniqueFileNameLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean $overwrite;

    public final String $baseName;

    public final String $extension;

    public final DocumentFile $existingNames;

    public UniqueFileNameLambda(boolean overwrite, String baseName, String extension, DocumentFile directory, Continuation continuation) {
        super(2, continuation);
        this.$overwrite = overwrite;
        this.$baseName = baseName;
        this.$extension = extension;
        this.$existingNames = directory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((UniqueFileNameLambda) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UniqueFileNameLambda(this.$overwrite, this.$baseName, this.$extension, this.$existingNames, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String next;
        // Rethrows if the resumed value is a failure.
        ResultKt.throwOnFailure(obj);
        boolean overwrite = this.$overwrite;
        String baseName = this.$baseName;
        String extension = this.$extension;
        DocumentFile directory = this.$existingNames;
        // Without overwrite the plain name is tried first, e.g. report.pdf.
        if (!overwrite) {
            String plainName = baseName + "." + extension;
            if (directory.findFile(plainName) == null) {
                return plainName;
            }
        }
        // Append a counter until the name is free in the directory.
        int counter = overwrite ? 1 : 2;
        // Overwrite starts the suffix at 1 and never returns the plain name; otherwise a taken
        // report.pdf leads to report_2.pdf, then report_3.pdf, until one is free.
        do {
            next = baseName + "_" + counter + "." + extension;
            counter++;
        } while (directory.findFile(next) != null);
        return next;
    }
}
