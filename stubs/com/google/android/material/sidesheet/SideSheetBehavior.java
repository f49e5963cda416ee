// Stand-in for the material library's side sheet behaviour: its state, edge and settling.
package com.google.android.material.sidesheet;

import android.view.View;

import coordinator.Behavior;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class SideSheetBehavior extends Behavior {
    /** State: 1 dragging, 3 expanded, 5 hidden. */
    public int h = 5;
    /** The sheet, and its coplanar sibling. */
    public WeakReference<View> p;
    public WeakReference<View> q;
    public final RightEdgeDelegate a = new RightEdgeDelegate(this);
    /** The sheet's width and its inner margin. */
    public int l;
    public int o;
    /** Draggable. */
    public boolean g_2 = true;
    /** Slide listeners. */
    public final Set u = new LinkedHashSet();

    public void r(int state) {
        h = state;
    }

    /** Moves the view to the state's offset and sets the state. */
    public void t(View view, int state, boolean animate) {
        view.offsetLeftAndRight((state == 3 ? a.s() : a.t()) - view.getLeft());
        r(state);
    }
}
