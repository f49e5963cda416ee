// Stand-in for the action mode callback that the app hands in.
package common;

import android.view.MenuItem;

import menus.ModeMenu;

import support.actionmode.ActionModeBase;

public interface ModeCallback {
    boolean onItemClicked(ActionModeBase mode, MenuItem item);

    boolean onPrepareMode(ActionModeBase mode, ModeMenu menu);

    void onDestroyMode(ActionModeBase mode);
}
