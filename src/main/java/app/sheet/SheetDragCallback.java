/*
 * Implements drag callbacks for two sheet behaviors by switching on kind in every method. Kind 0
 * treats target as a BottomSheetBehavior that moves vertically; any other kind treats it as a
 * SideSheetBehavior that moves horizontally. tryCaptureView decides whether a drag may start, and
 * the clamp methods keep the sheet within its allowed offsets while pinning the other axis.
 * Drag-state changes and position changes are forwarded to the behavior. onViewReleased picks a
 * target state from the release position and velocity and starts settling.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.MathUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.Behavior;

import drag.DragCallback;

import errors.Failures;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

// Drag callback shared by BottomSheetBehavior (kind 0) and SideSheetBehavior (kind 1).
public final class SheetDragCallback extends DragCallback {
    /**
     * Set once by the constructor; any value other than 0 is handled as a side sheet.
     */
    public final int kind;
    /**
     * The behavior being dragged; its class must match kind, or the casts throw
     * ClassCastException.
     */
    public final Behavior target;

    public SheetDragCallback(Behavior value, int kind) {
        super();
        this.kind = kind;
        target = value;
    }


    @Override
    public final boolean tryCaptureView(View view, int pointer) {
        switch (kind) {
            // BottomSheetBehavior
            case 0:
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                // No capture is allowed while dragging or while a nested scroll holds the sheet.
                if (behaviorB.state == 1 || behaviorB.touchingScrollingChild) return false;
                // While expanded and the same pointer is down, a nested view that can still scroll
                // up keeps the gesture.
                if (behaviorB.state == 3 && behaviorB.activePointerId == pointer) {
                    // The nested child is held weakly; a null reference or a collected view does
                    // not block capture.
                    Reference<View> weakRef = behaviorB.nestedScrollingChildRef;
                    View nestedView = weakRef != null ? weakRef.get() : null;
                    // canScrollVertically(-1) is true while the child can still scroll toward its
                    // top.
                    if (nestedView != null && nestedView.canScrollVertically(-1)) {
                        return false;
                    }
                }

                Reference<View> ref = behaviorB.viewRef;
                // Only the sheet's own view is captured. A cleared reference refuses capture.
                return ref != null && ref.get() == view;

                // SideSheetBehavior
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // Dragging refuses capture. Otherwise only the sheet's own view is captured.
                if (behaviorS.state == 1) return false;
                Reference<View> ref2 = behaviorS.viewRef;
                return ref2 != null && ref2.get() == view;
        }
    }

    /**
     * A bottom sheet keeps its current left. A side sheet's left is held between the delegate's
     * minimum and maximum; for example, a range of 100 to 400 turns a requested 450 into 400.
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int target) {
        switch (kind) {
            case 0:
                return view.getLeft();
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) this.target;
                return MathUtils.clamp(target, behaviorS.sheetDelegate.getMinViewPositionHorizontal(),
                        behaviorS.sheetDelegate.getMaxViewPositionHorizontal());
        }
    }

    /**
     * A bottom sheet's top is held between the expanded offset and getMaxOffset, and a side sheet
     * keeps its top. Example: expanded offset 200 and max 1800 turn a requested 100 into 200.
     */
    @Override
    public final int clampViewPositionVertical(View view, int target) {
        switch (kind) {
            case 0:
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) this.target;
                return MathUtils.clamp(target, behaviorB.getExpandedOffset(), getMaxOffset());
            default:
                return view.getTop();
        }
    }

    /**
     * Kind 0 defers to the base class's range.
     */
    @Override
    public int getViewVerticalDragRange(View view) {
        switch (kind) {
            case 0:
                return super.getViewVerticalDragRange(view);

            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // The drag range is the sheet's width plus its inner margin.
                return behaviorS.childWidth + behaviorS.innerMargin;
        }
    }

    /**
     * A hideable bottom sheet may be dragged down to the parent height, and otherwise stops at the
     * collapsed offset. Example: parent 2000 and collapsed 1600 give 2000 when hideable and 1600
     * when not.
     */
    @Override
    public int getMaxOffset() {
        switch (kind) {
            case 0:
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                if (behaviorB.hideable) {
                    return behaviorB.parentHeight;
                }
                return behaviorB.collapsedOffset;

            default:
                return super.getMaxOffset();
        }
    }

    /**
     * Only a change to drag state 1 is acted on, and only when the behavior is draggable; other
     * states cause no call.
     */
    @Override
    public final void onViewDragStateChanged(int state) {

        switch (kind) {
            case 0:
                if (state == 1) {
                    BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                    if (behaviorB.draggable) {
                        behaviorB.setStateInternal(1);
                    }
                }
                break;
            default:
                if (state != 1) {
                    return;
                }
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                if (behaviorS.draggable) {
                    behaviorS.setStateInternal(1);
                }
                break;
        }
    }

    /**
     * A bottom sheet reports its new top to dispatchOnSlide. A side sheet first resizes its
     * coplanar sibling to follow the sheet's left and right edges, but only while the sibling is
     * still referenced and has layout params.
     */
    @Override
    public final void onViewPositionChanged(View view, int left, int top) {

        switch (kind) {
            case 0:
                ((BottomSheetBehavior) target).dispatchOnSlide(top);
                break;
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                Reference<View> ref = behaviorS.coplanarSiblingViewRef;
                View sheet = ref != null ? ref.get() : null;
                if (sheet != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
                    if (lp != null) {
                        behaviorS.sheetDelegate.updateCoplanarSiblingLayoutParams(
                                lp, view.getLeft(),
                                view.getRight());
                        // The params were changed in place, so setting them again is what makes
                        // the sibling lay out with the new values.
                        sheet.setLayoutParams(lp);
                    }
                }


                Set callbacks = behaviorS.callbacks;
                if (!callbacks.isEmpty()) {
                    behaviorS.sheetDelegate.calculateSlideOffset(left);
                    Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw Failures.fromIterator(iterator);
                    }
                }
                break;
        }
    }

    /**
     * Maps the release position and the velocities xd and yd to a target state and starts settling
     * toward it. For a bottom sheet the checks run in this order: upward fling, hide check, mostly
     * vertical downward fling, then the nearest resting offset.
     */
    @Override
    public final void onViewReleased(View view, float xd, float yd) {

        switch (kind) {
            case 0:
                int targetState;
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                // An upward fling (negative yd) picks 3, or 6 when not fitting to contents and the
                // top is below the half-expanded offset.
                if (yd < 0.0f) {
                    if (behaviorB.fitToContents) {
                        targetState = 3;
                    } else {
                        if (view.getTop() <= behaviorB.halfExpandedOffset) {
                            targetState = 3;
                        } else {
                            targetState = 6;
                        }
                    }
                } else if (behaviorB.hideable && behaviorB.shouldHide(view, yd)) {
                    // A mostly vertical fling faster than the threshold picks 5, as does a top past
                    // the midpoint of the expanded offset and the parent height. Example: 1000 and
                    // 2000 give a midpoint of 1500.
                    if (Math.abs(xd) < Math.abs(yd) && yd > behaviorB.significantVelocityThreshold) {
                        targetState = 5;
                    } else if (view.getTop()
                            > (behaviorB.getExpandedOffset() + behaviorB.parentHeight) / 2) {
                        targetState = 5;
                    } else if (!behaviorB.fitToContents) {
                        if (Math.abs(view.getTop() - behaviorB.getExpandedOffset())
                                < Math.abs(view.getTop() - behaviorB.halfExpandedOffset)) {
                            targetState = 3;
                        } else {
                            targetState = 6;
                        }
                    } else {
                        targetState = 3;
                    }
                } else {
                    // A mostly vertical downward fling picks 6 when not fitting to contents and the
                    // top is nearer the half-expanded than the collapsed offset, and 4 otherwise.
                    if (yd != 0.0f && !(Math.abs(xd) > Math.abs(yd))) {
                        int top3 = view.getTop();
                        if (!behaviorB.fitToContents && Math.abs(top3 - behaviorB.halfExpandedOffset)
                                < Math.abs(top3 - behaviorB.collapsedOffset)) {
                            targetState = 6;
                        } else {
                            targetState = 4;
                        }
                    } else {
                        // No vertical velocity, or a mostly horizontal one, settles at the nearest
                        // offset.
                        int top3 = view.getTop();
                        if (behaviorB.fitToContents) {
                            // Example: fitToContentsOffset 300, collapsed 1500 and top 1000 give
                            // distances 700 and 500, so 4.
                            if (Math.abs(top3 - behaviorB.fitToContentsOffset)
                                    < Math.abs(top3 - behaviorB.collapsedOffset)) {
                                targetState = 3;
                            } else {
                                targetState = 4;
                            }
                        } else {
                            int i = behaviorB.halfExpandedOffset;
                            if (top3 < i) {
                                // Above the half-expanded offset, top itself serves as the
                                // distance to the expanded position. Example: top 200 and
                                // collapsed 1500 give 200 < 1300, so 3.
                                if (top3 < Math.abs(top3 - behaviorB.collapsedOffset)) {
                                    targetState = 3;
                                } else {
                                    targetState = 6;
                                }
                            } else if (Math.abs(top3 - i) < Math.abs(top3 - behaviorB.collapsedOffset)) {
                                targetState = 6;
                            } else {
                                targetState = 4;
                            }
                        }
                    }
                }

                // Settling starts for every outcome of the release.
                behaviorB.startSettling(view, targetState, true);
                return;

            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // An outward fling is checked first. Then shouldHide decides hiding, and a still or
                // mostly vertical release goes to the nearer of the expanded and hidden offsets.
                if (behaviorS.sheetDelegate.isExpandingOutwards(xd)) {
                    targetState = 3;
                } else if (behaviorS.sheetDelegate.shouldHide(view, xd)) {
                    // Even when shouldHide is true, the sheet returns to 3 unless the swipe is
                    // significant or the release is near the inner edge.
                    targetState = (behaviorS.sheetDelegate.isSwipeSignificant(xd, yd)
                            || behaviorS.sheetDelegate.isReleasedCloseToInnerEdge(view))
                            ? 5
                            : 3;
                } else if (xd == 0.0f || !(Math.abs(xd) > Math.abs(yd))) {
                    // Example: left 500, expanded 300 and hidden 1000 give distances 200 and 500,
                    // so 3.
                    int left = view.getLeft();
                    if (Math.abs(left - behaviorS.sheetDelegate.getExpandedOffset())
                            < Math.abs(left - behaviorS.sheetDelegate.getHiddenOffset())) {
                        targetState = 3;
                    } else {
                        targetState = 5;
                    }
                } else {
                    // A mostly horizontal fling that is neither outward nor a hide still ends at
                    // 5.
                    targetState = 5;
                }

                behaviorS.startSettling(view, targetState, true);
                return;
        }
    }
}
