/*
 * Applies results observed by the main activity to its state and views. A chosen Uri is stored on
 * the activity and, when present, passed to onUriSelected and then to a ShareIntentHandler run in
 * a coroutine; without one, the user is sent to settings. A new file list replaces the adapter's
 * contents and decides whether the list or the empty message is shown.
 */
package app.transfer.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.ui.SettingsActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.content.FileAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One class serves two MainActivity callbacks; kind is fixed at construction and picks the branch
 * in invoke.
 */
public final class FilePickCallback implements Function1 {
    public final int kind;

    public final MainActivity activity;

    public FilePickCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    // Kind 0 receives a chosen Uri, any other kind receives the current file list.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                MainActivity mainActivity = this.activity;
                // Stored before the null check, so a null result also clears any previously
                // selected Uri.
                mainActivity.selectedUri = uri;
                if (uri != null) {
                    mainActivity.onUriSelected(uri);
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShareIntentHandler(mainActivity).handle((kotlin.coroutines.Continuation) continuation));
                } else {
                    String string = mainActivity.getString(2131820807);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Toast length 1 is LENGTH_LONG, so the message stays up while
                    // SettingsActivity opens.
                    Toast.makeText(mainActivity, string, 1).show();
                    mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                MainActivity mainActivity2 = this.activity;
                FileAdapter fileAdapter = mainActivity2.fileAdapter;
                View view = null;
                if (fileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                Intrinsics.checkNotNull(list);
                fileAdapter.files = list;
                // Selections are positions in the old list, so they are cleared along with it; a
                // selected position 5 would otherwise point at another file, or past the end of a
                // shorter list.
                fileAdapter.selected.clear();
                fileAdapter.notifyDataSetChanged();
                boolean isEmpty = list.isEmpty();
                View view2 = mainActivity2.tvNoFilesMessage;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNoFilesMessage");
                    throw null;
                }
                // 0 is VISIBLE and 8 is GONE: an empty list shows only the message, and a
                // non-empty one shows only the list.
                view2.setVisibility(isEmpty ? 0 : 8);
                View view3 = mainActivity2.rvFiles;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFiles");
                } else {
                    view = view3;
                }
                view.setVisibility(!isEmpty ? 0 : 8);
                return Unit.INSTANCE;
        }
    }
}
