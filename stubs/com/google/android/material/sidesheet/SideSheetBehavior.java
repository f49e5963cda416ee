// Stand-in for the material library's side sheet behaviour: its state, edge and settling.
package com.google.android.material.sidesheet;

import android.view.View;

import coordinator.Behavior;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class SideSheetBehavior extends Behavior {
    /** State: 1 dragging, 3 expanded, 5 hidden. */
    public int state = 5;
    public WeakReference<View> viewRef;
    public WeakReference<View> coplanarSiblingViewRef;
    public final RightEdgeDelegate sheetDelegate = new RightEdgeDelegate(this);
    public int childWidth;
    public int innerMargin;
    public boolean draggable = true;
    /** Slide listeners. */
    public final Set callbacks = new LinkedHashSet();

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Moves the view to the state's offset and sets the state. */
    public void startSettling(View view, int state, boolean animate) {
        // Ignores animate; the view jumps without the settling state 2.
        view.offsetLeftAndRight((state == 3 ? sheetDelegate.getExpandedOffset()
                : sheetDelegate.getHiddenOffset()) - view.getLeft());
        setStateInternal(state);
    }
}
