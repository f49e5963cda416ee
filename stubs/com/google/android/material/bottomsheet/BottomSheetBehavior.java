// Stand-in for the material library's bottom sheet behaviour: its state, offsets and settling.
package com.google.android.material.bottomsheet;

import android.view.View;

import coordinator.Behavior;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior extends Behavior {
    /** State: 1 dragging, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded. */
    public int state = 4;
    /** Set while a nested scroll holds the sheet. */
    public boolean touchingScrollingChild;
    public int activePointerId = -1;
    public WeakReference<View> viewRef;
    public WeakReference<View> nestedScrollingChildRef;
    public int collapsedOffset;
    public int parentHeight;
    public int halfExpandedOffset;
    public int fitToContentsOffset;
    public int significantVelocityThreshold;
    public int peekHeight;
    public boolean hideable;
    public boolean skipCollapsed;
    public boolean draggable = true;
    public boolean fitToContents = true;

    public int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : 0;
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** The slide hook; nothing listens in this app. */
    public void dispatchOnSlide(int top) {
    }

    /** Whether a release hides the sheet: skipping collapsed, or ending half a peek below it. */
    public boolean shouldHide(View view, float yvel) {
        if (skipCollapsed) {
            return true;
        }
        return view.getTop() >= collapsedOffset
                && Math.abs(view.getTop() + yvel * 0.1f - collapsedOffset) / peekHeight > 0.5f;
    }

    /** Moves the view to the state's offset and sets the state. */
    public void startSettling(View view, int state, boolean animate) {
        int top = state == 3 ? getExpandedOffset() : state == 6 ? halfExpandedOffset
                : state == 5 ? parentHeight : collapsedOffset;
        // The animate flag is ignored: the view jumps at once, never passing the library's
        // settling state 2.
        view.offsetTopAndBottom(top - view.getTop());
        setStateInternal(state);
    }
}
