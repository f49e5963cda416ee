// Stand-in for androidx.activity's edge-to-edge implementation of one API level.
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
               View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
