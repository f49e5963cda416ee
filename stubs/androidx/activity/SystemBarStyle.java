// Stand-in for androidx.activity's system bar style.
package androidx.activity;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;

    /** The caller passes the dark flags to EdgeToEdgeImpl itself, so the detector is not kept. */
    public SystemBarStyle(int lightScrim, int darkScrim, DarkModeDetector detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
