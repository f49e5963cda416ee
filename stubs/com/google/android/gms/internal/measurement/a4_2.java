// Stand-in for the library's clamp helper.
package com.google.android.gms.internal.measurement;

public final class a4_2 {
    public static int b(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
