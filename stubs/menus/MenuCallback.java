// Stand-in for appcompat's menu builder callback.
package menus;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(ModeMenu menu, MenuItem item);

    void onMenuModeChange(ModeMenu menu);
}
