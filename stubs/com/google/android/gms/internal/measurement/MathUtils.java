// Stand-in for the library's clamp helper.
package com.google.android.gms.internal.measurement;

public final class MathUtils {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
