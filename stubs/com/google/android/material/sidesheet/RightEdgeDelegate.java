// Stand-in for the material library's side sheet edge: a sheet that slides in from the right.
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

public final class RightEdgeDelegate {
    private static final float FLING_VELOCITY = 500;
    private final SideSheetBehavior sheet;

    RightEdgeDelegate(SideSheetBehavior sheet) {
        this.sheet = sheet;
    }

    /** The expanded offset: the sheet and its margin inside the parent's right edge. */
    public int s() {
        return t() - sheet.l - sheet.o;
    }

    /** The hidden offset: the parent's width. */
    public int t() {
        return ((View) sheet.p.get().getParent()).getWidth();
    }

    public int v() {
        return s();
    }

    public int u() {
        return t();
    }

    /** The sibling ends where the sheet starts. */
    public void P(ViewGroup.MarginLayoutParams params, int left, int right) {
        params.rightMargin = t() - left;
    }

    /** How much of the sheet shows, 0 to 1. */
    public float d(int left) {
        return (float) (t() - left) / (t() - s());
    }

    /** A fling toward the expanded side. */
    public boolean B(float xvel) {
        return xvel < 0;
    }

    /** Whether the release would carry the sheet past its middle. */
    public boolean N(View view, float xvel) {
        return view.getLeft() + xvel * 0.1f > (s() + t()) / 2f;
    }

    /** A mostly horizontal fling fast enough to hide. */
    public boolean G(float xvel, float yvel) {
        return Math.abs(xvel) > Math.abs(yvel) && xvel > FLING_VELOCITY;
    }

    /** Whether the sheet is already past its middle. */
    public boolean F(View view) {
        return view.getLeft() > (s() + t()) / 2f;
    }
}
