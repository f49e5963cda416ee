// Stand-in for androidx.core's ViewCompat insets listener setter.
package viewcompat;

import android.view.View;

public final class InsetsCompat {
    public static void setInsetsListener(View view, InsetsListener listener) {
        // A null listener throws on dispatch here; ViewCompat clears the listener instead.
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> listener.onApplyInsets(v, new Insets(insets)).impl.insets);
    }
}
