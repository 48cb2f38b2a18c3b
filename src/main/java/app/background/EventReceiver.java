package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One receiver class serves three targets, picked by kind: 0 NetworkMonitor, 1 b1.g_2, any other
 * E1.n_2.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ((NetworkMonitor) this.target).refresh();
                return;
            // Library code merged in by the shrinker; the served library runs it.
            /*
            case 1:
                // Other actions delivered to the battery receiver are ignored.
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    b1.g_2 batteryMonitor = (b1.g_2) this.target;
                    // A plugged value of 0, or -1 when the extra is missing, posts true; for
                    // example, 2 posts false.
                    int intExtra = intent.getIntExtra("plugged", -1);
                    // The update is posted to batteryMonitor.d rather than handled on the
                    // receiver's thread.
                    batteryMonitor.d.post(new b1.a_2(this, intExtra <= 0, 1));
                    return;
                }
                return;
            default:
                ((E1.n_2) this.target).i();
                return;
            */
        }
    }
}
