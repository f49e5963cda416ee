// Stand-in for the material library's bottom sheet behaviour: its state, offsets and settling.
package com.google.android.material.bottomsheet;

import android.view.View;

import coordinator.Behavior;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior extends Behavior {
    /** State: 1 dragging, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded. */
    public int L = 4;
    /** Set while a nested scroll holds the sheet. */
    public boolean a0;
    /** The active pointer. */
    public int Y = -1;
    /** The sheet, and the nested scrolling view inside it. */
    public WeakReference<View> U;
    public WeakReference<View> V;
    /** Offsets: collapsed, parent height (hidden), half expanded, fit to contents. */
    public int G;
    public int T;
    public int E;
    public int D;
    /** Fling threshold and peek height. */
    public int d;
    public int e;
    /** Hideable, skip collapsed, draggable, fit to contents. */
    public boolean I;
    public boolean J;
    public boolean K = true;
    public boolean b = true;

    /** The expanded offset. */
    public int x() {
        return b ? D : 0;
    }

    public void C(int state) {
        L = state;
    }

    /** The slide hook; nothing listens in this app. */
    public void u(int top) {
    }

    /** Whether a release hides the sheet: skipping collapsed, or ending half a peek below it. */
    public boolean D(View view, float yvel) {
        if (J) {
            return true;
        }
        return view.getTop() >= G && Math.abs(view.getTop() + yvel * 0.1f - G) / e > 0.5f;
    }

    /** Moves the view to the state's offset and sets the state. */
    public void E(View view, int state, boolean animate) {
        int top = state == 3 ? x() : state == 6 ? E : state == 5 ? T : G;
        view.offsetTopAndBottom(top - view.getTop());
        C(state);
    }
}
