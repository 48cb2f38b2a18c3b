/*
 * Updates MainActivity's views from the flows it collects, and kind chooses which one. Kind 0
 * writes the status line, kind 1 the clients line, and any other kind lists the files of sharedUri
 * again. Each emit does its work at once and returns Unit without suspending.
 */
package app.transfer.main;

import android.net.Uri;
import android.text.TextUtils;

import app.background.ErrorResult;
import app.background.RunningState;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.R;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows what the service publishes: kind 0 its state, kind 1 its clients, any other kind a
 * finished transfer (the file list is read again).
 */
public final class StateCollectorHandler implements FlowCollector<Object> {
    public final MainActivity activity;

    public final int kind;

    public StateCollectorHandler(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
        this.kind = kind;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                String text;
                if (obj instanceof RunningState) {
                    // The address comes from ipAddress, which reads the service's current state
                    // rather than obj. It gives null when no service is set.
                    text = mainActivity.getString(R.string.server_running, mainActivity.ipAddress());
                } else if (obj instanceof ErrorResult) {
                    text = ((ErrorResult) obj).message;
                } else {
                    // Any other state is shown as stopped.
                    text = mainActivity.getString(R.string.server_stopped);
                }
                mainActivity.tvServerStatus.setText(text);
                return Unit.INSTANCE;
            case 1:
                Map clients = (Map) obj;
                mainActivity.tvClients.setText(clients.isEmpty() ? mainActivity.getString(R.string.no_clients)
                        : mainActivity.getString(R.string.clients, TextUtils.join(", ", clients.keySet())));
                return Unit.INSTANCE;
            default:
                Uri uri = mainActivity.sharedUri;
                // Until a folder is known, sharedUri is null and the event is dropped.
                if (uri != null) {
                    mainActivity.viewModel.refreshFiles(uri);
                }
                return Unit.INSTANCE;
        }
    }
}
