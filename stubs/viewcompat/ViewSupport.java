// Stand-in for androidx.core's ViewCompat helpers.
package viewcompat;

import android.view.View;

public final class ViewSupport {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    /** Runs on the view's next animation frame. */
    public static void postRunnable(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
