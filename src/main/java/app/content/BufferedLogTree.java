/*
 * Keeps the most recent log lines in memory as a Timber tree. Each accepted call builds one string
 * of time, priority letter, tag and message, adds the stack trace when a throwable is given, and
 * appends it to a bounded deque guarded by its own lock.
 */
package app.content;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber.Tree;

public final class BufferedLogTree extends Tree {
    /**
     * Cap on buffered lines; the deque is presized to the same 100.
     */
    public final int maxLines = 100;
    public final ArrayDeque lines = new ArrayDeque(100);

    @Override
    public final void log(int priority, String str, String message, Throwable th) {
        char priorityChar;
        Intrinsics.checkNotNullParameter(message, "message");
        // Priorities up to 4 return here, so only 5 (W), 6 (E), 7 (A) and any higher value (?) get
        // buffered.
        if (priority <= 4) {
            return;
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // A new formatter per call, since SimpleDateFormat is not thread-safe and the lock below
        // shows log may run on several threads.
        sb.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(jCurrentTimeMillis)));
        sb.append(" ");
        switch (priority) {
            case 2:
                priorityChar = 'V';
                break;
            case 3:
                priorityChar = 'D';
                break;
            case 4:
                priorityChar = 'I';
                break;
            case 5:
                priorityChar = 'W';
                break;
            case 6:
                priorityChar = 'E';
                break;
            case 7:
                priorityChar = 'A';
                break;
            default:
                priorityChar = '?';
                break;
        }
        sb.append(priorityChar);
        sb.append("/");
        // A null tag prints as NoTag, e.g. "14:03:22.517 E/NoTag: upload failed".
        if (str == null) {
            str = "NoTag";
        }
        sb.append(str);
        sb.append(": ");
        sb.append(message);
        if (th != null) {
            sb.append("\n");
            sb.append(Log.getStackTraceString(th));
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Keep only the most recent lines.
        synchronized (this.lines) {
            // Dropping the head before adding keeps the size at most 100.
            if (this.lines.size() == this.maxLines) {
                this.lines.removeFirst();
            }
            this.lines.addLast(string);
        }
    }
}
