// Stand-in for androidx.activity's system bar style.
package androidx.activity;

public final class e0_2 {
    public final int lightScrim;
    public final int darkScrim;

    /** The caller passes the dark flags to t_2 itself, so the detector is not kept. */
    public e0_2(int lightScrim, int darkScrim, d0 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
