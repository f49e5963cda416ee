// Stand-in for androidx.activity's edge-to-edge on API 29 and up.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class s_2 extends r_2 {
    @Override
    public void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
