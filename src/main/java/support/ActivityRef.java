package support;

import android.app.Activity;

/**
 * Holds the activity that a dialog's button closes (DialogClickHandler's other kinds).
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
