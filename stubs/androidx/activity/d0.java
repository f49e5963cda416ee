// Stand-in for androidx.activity's dark-mode detector of a system bar style.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class d0 {
    public static final d0 k = new d0();

    /** Returns Boolean: are the resources in night mode. */
    public Object h(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
