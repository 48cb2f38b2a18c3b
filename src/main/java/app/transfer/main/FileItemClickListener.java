/*
 * Reacts to taps on entries of the activity's file list. Both branches use only the position
 * argument; the FileItem is checked for null and otherwise ignored. While a selection action mode
 * is active, a tap toggles that position; otherwise it opens the file at that position in the
 * adapter through a chooser. A long tap starts the action mode if needed and then toggles the
 * position.
 */
package app.transfer.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.galsatro.transfer.MainActivity;

import app.content.FileAdapter;
import app.content.FileItem;

import kotlin.jvm.functions.Function2;

import helpers.ResponseHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FileItemClickListener implements Function2 {
    public final int kind;

    public final MainActivity activity;

    public FileItemClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    // Kind 0 handles a click on a file, any other kind a long click.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(((FileItem) obj), "<unused var>");
                MainActivity mainActivity = this.activity;
                if (mainActivity.actionMode != null) {
                    mainActivity.toggleSelection(intValue);
                } else {
                    FileAdapter fileAdapter = mainActivity.fileAdapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                        throw null;
                    }
                    // getOrNull turns a stale or out-of-range position into null, which shows a
                    // short error toast instead of throwing; with 3 files, position 3 yields null.
                    FileItem fileItem = (FileItem) CollectionsKt.getOrNull(fileAdapter.files, intValue);
                    if (fileItem == null) {
                        Toast.makeText(mainActivity, mainActivity.getString(2131820633), 0).show();
                    } else {
                        Uri uri = fileItem.uri;
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String mimeType = ResponseHelper.queryColumn(mainActivity, uri, "mime_type");
                        // Directories are opened without a type.
                        if ("vnd.android.document/directory".equals(mimeType)) {
                            // With a null type, setDataAndType sets only the Uri, so chooser
                            // targets are matched on the Uri alone.
                            mimeType = null;
                        }
                        intent.setDataAndType(uri, mimeType);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                        // the content Uri.
                        intent.addFlags(1);
                        try {
                            // Any exception from starting the chooser is logged with the file name
                            // and reported by a toast, rather than propagating out of the click.
                            mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(2131820774)));
                        } catch (Exception exception) {
                            mainActivity.getLogger().d(exception, "cannot open file %s", fileItem.name);
                            Toast.makeText(mainActivity, mainActivity.getString(2131820761), 0).show();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(((FileItem) obj), "<unused var>");
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.actionMode == null) {
                    // The action mode is entered before toggling, so the first long tap both
                    // starts selection mode and selects its own item.
                    mainActivity2.startSupportActionMode(mainActivity2.actionModeCallback);
                }
                mainActivity2.toggleSelection(intValue2);
                return Boolean.TRUE;
        }
    }
}
