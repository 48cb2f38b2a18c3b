/*
 * Binder that hands local clients a direct reference to the FileServerService it was built with.
 */
package app.background;

import android.os.Binder;

import com.galsatro.transfer.server.FileServerService;

public final class LocalBinder extends Binder {
    public final FileServerService service;

    public LocalBinder(FileServerService fileServerService) {
        this.service = fileServerService;
    }
}
