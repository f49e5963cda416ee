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
    public int getExpandedOffset() {
        return getHiddenOffset() - sheet.childWidth - sheet.innerMargin;
    }

    /** The hidden offset: the parent's width. */
    public int getHiddenOffset() {
        return ((View) sheet.viewRef.get().getParent()).getWidth();
    }

    public int getMinViewPositionHorizontal() {
        return getExpandedOffset();
    }

    public int getMaxViewPositionHorizontal() {
        return getHiddenOffset();
    }

    /** The sibling ends where the sheet starts. */
    public void updateCoplanarSiblingLayoutParams(ViewGroup.MarginLayoutParams params, int left,
                                                  int right) {
        params.rightMargin = getHiddenOffset() - left;
    }

    /** How much of the sheet shows, 0 to 1. */
    public float calculateSlideOffset(int left) {
        return (float) (getHiddenOffset() - left) / (getHiddenOffset() - getExpandedOffset());
    }

    /** A fling toward the expanded side. */
    public boolean isExpandingOutwards(float xvel) {
        return xvel < 0;
    }

    /** Whether the release would carry the sheet past its middle. */
    public boolean shouldHide(View view, float xvel) {
        return view.getLeft() + xvel * 0.1f > (getExpandedOffset() + getHiddenOffset()) / 2f;
    }

    /** A mostly horizontal fling fast enough to hide. */
    public boolean isSwipeSignificant(float xvel, float yvel) {
        return Math.abs(xvel) > Math.abs(yvel) && xvel > FLING_VELOCITY;
    }

    /** Whether the sheet is already past its middle. */
    public boolean isReleasedCloseToInnerEdge(View view) {
        return view.getLeft() > (getExpandedOffset() + getHiddenOffset()) / 2f;
    }
}
