// Stand-in for the support library's night-mode delegate registry.
package appbase;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ThemeDelegate {
    /** 1 day, 2 night, anything else follows the system. */
    public static int defaultMode = -100;
    public static final Object delegatesLock = new Object();
    public static final Set<WeakReference<ThemeDelegate>> activeDelegates = new LinkedHashSet<>();
}
