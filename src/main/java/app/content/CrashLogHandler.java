/*
 * Handles an uncaught exception by logging it at error level through Timber with the thread's
 * name; it neither rethrows it nor passes it on.
 */
package app.content;


import com.galsatro.transfer.util.TransferApp;

import timber.log.Timber;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread td, Throwable e) {
        BufferedLogTree bufferedLogTree = TransferApp.fileLogger;
        Timber.Forest.e(e, "Uncaught exception in thread " + td.getName());
    }
}
