// Stand-in for androidx.activity's default navigation bar scrims.
package androidx.activity;

import android.graphics.Color;

public final class EdgeToEdge {
    /** Light scrim: translucent white. */
    public static final int DEFAULT_LIGHT_SCRIM = Color.argb(0xe6, 0xff, 0xff, 0xff);
    /** Dark scrim: translucent dark grey. */
    public static final int DEFAULT_DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
