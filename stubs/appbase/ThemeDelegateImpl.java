// Stand-in for the support library's night-mode delegate of one activity.
package appbase;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeDelegateImpl extends ThemeDelegate {
    private final Activity activity;

    public ThemeDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    /** Puts defaultMode into the activity's resources as the uiMode night bits. */
    public void applyMode(boolean allowRecreation, boolean allowReset) {
        // Both flags are ignored; AppCompat may instead recreate the activity.
        int night = defaultMode == 2 ? Configuration.UI_MODE_NIGHT_YES
                : defaultMode == 1 ? Configuration.UI_MODE_NIGHT_NO
                : Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // The app theme is applied again so that its styles resolve under the new night bits.
        activity.getTheme().applyStyle(activity.getApplicationInfo().theme, true);
    }
}
