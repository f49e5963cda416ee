// Stand-in for androidx.activity's edge-to-edge on API 26 to 28.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class r_2 extends q_2 {
    @Override
    public void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        // Dark icons on a light navigation bar.
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(navigationBarIsDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
