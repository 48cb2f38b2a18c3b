/*
 * Counts taps on the version text with a counter held by AboutActivity. Every fifth tap resets the
 * count to 0, enables the long press, and schedules the activity's hide runnable to run after
 * getDelayMillis.
 */
package callbacks;

import android.view.View;
import android.widget.TextView;

import com.galsatro.transfer.ui.AboutActivity;

/**
 * Counts taps on the version; the fifth turns the long press on for delayMillis.
 */
public final class VersionClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public final TextView versionView;

    public VersionClickListener(AboutActivity aboutActivity, TextView versionView) {
        this.activity = aboutActivity;
        this.versionView = versionView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        aboutActivity.setClickCount(aboutActivity.getClickCount() + 1);
        if (aboutActivity.getClickCount() >= 5) {
            aboutActivity.setClickCount(0);
            aboutActivity.setLongPressEnabled(true);
            // Removing the pending runnable first restarts the delay. A second round of five taps
            // therefore extends the window instead of leaving the earlier, shorter one in place.
            aboutActivity.getHandler().removeCallbacks(aboutActivity.getHideRunnable());
            aboutActivity.getHandler().postDelayed(aboutActivity.getHideRunnable(), aboutActivity.getDelayMillis());
        }
    }
}
