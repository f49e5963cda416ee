package support.actionmode;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates an action mode's menu.
 */
public final class ModeMenuInflater extends MenuInflater {
    /**
     * Menus are inflated with this context's resources and theme.
     */
    public ModeMenuInflater(Context context) {
        super(context);
    }
}
