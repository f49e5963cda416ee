/*
 * Sets the process-wide default theme mode to 2 when the application starts, unless it already is
 * 2. It then walks the weakly referenced list of active theme delegates while holding the shared
 * lock, and re-applies the mode to each delegate that is still alive.
 */
package games.socialslots;

import appbase.ThemeDelegate;
import appbase.ThemeDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class Application extends android.app.Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Switch the default theme mode to 2 and re-apply it to every live delegate
        if (ThemeDelegate.defaultMode != 2) {
            ThemeDelegate.defaultMode = 2;
            synchronized (ThemeDelegate.delegatesLock) {
                Iterator iterator = ThemeDelegate.activeDelegates.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    ThemeDelegate delegate = (ThemeDelegate) ((WeakReference) iterator.next()).get();
                    // A reference whose delegate has been garbage collected yields null and is
                    // skipped.
                    if (delegate != null) {
                        ((ThemeDelegateImpl) delegate).applyMode(true, true);
                    }
                }
            }
        }
    }
}
