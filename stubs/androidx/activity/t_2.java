// Stand-in for androidx.activity's edge-to-edge implementation of one API level.
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface t_2 {
    void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view,
           boolean statusBarIsDark, boolean navigationBarIsDark);
}
