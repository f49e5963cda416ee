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
    public final int kind;
    public final Behavior target;

    /**
     * Kind 0 needs a BottomSheetBehavior target, and any other kind a SideSheetBehavior. A
     * mismatch throws ClassCastException on first use.
     */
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
                // No capture is allowed while L is 1 or a0 is set.
                if (behaviorB.L == 1 || behaviorB.a0) return false;
                // While L is 3 and the same pointer is down, a nested view that can still scroll
                // up keeps the gesture.
                if (behaviorB.L == 3 && behaviorB.Y == pointer) {
                    Reference<View> weakRef = behaviorB.V;
                    View nestedView = weakRef != null ? weakRef.get() : null;
                    if (nestedView != null && nestedView.canScrollVertically(-1)) {
                        return false;
                    }
                }

                Reference<View> ref = behaviorB.U;
                // Only the view held in U is captured. A cleared reference refuses capture.
                return ref != null && ref.get() == view;

                // SideSheetBehavior
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // An h of 1 refuses capture. Otherwise only the view held in p is captured.
                if (behaviorS.h == 1) return false;
                Reference<View> ref2 = behaviorS.p;
                return ref2 != null && ref2.get() == view;
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int target) {
        switch (kind) {
            case 0:
                // A bottom sheet never moves sideways.
                return view.getLeft();
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) this.target;
                return MathUtils.clamp(target, behaviorS.a.v(), behaviorS.a.u());
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int target) {
        switch (kind) {
            case 0:
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) this.target;
                return MathUtils.clamp(target, behaviorB.x(), getExpandedOffset());
            default:
                // A side sheet never moves vertically.
                return view.getTop();
        }
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        switch (kind) {
            case 0:
                return super.getViewVerticalDragRange(view);

            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // The drag range is l plus o.
                return behaviorS.l + behaviorS.o;
        }
    }

    @Override
    public int getExpandedOffset() {
        switch (kind) {
            case 0:
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                if (behaviorB.I) {
                    return behaviorB.T;
                }
                return behaviorB.G;

            default:
                return super.getExpandedOffset();
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {

        switch (kind) {
            case 0:
                // Only drag state 1 reacts, and the sheet method is called only when its flag is
                // set.
                if (state == 1) {
                    BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                    if (behaviorB.K) {
                        behaviorB.C(1);
                    }
                }
                break;
            default:
                if (state != 1) {
                    return;
                }
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                if (behaviorS.g_2) {
                    behaviorS.r(1);
                }
                break;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {

        switch (kind) {
            case 0:
                ((BottomSheetBehavior) target).u(top);
                break;
            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                Reference<View> ref = behaviorS.q;
                View sheet = ref != null ? ref.get() : null;
                if (sheet != null) {
                    // The params are updated from the dragged view's edges, then set back so the
                    // change takes effect.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
                    if (lp != null) {
                        behaviorS.a.P(
                                lp, view.getLeft(),
                                view.getRight());
                        sheet.setLayoutParams(lp);
                    }
                }


                Set callBset = behaviorS.u;
                if (!callBset.isEmpty()) {
                    behaviorS.a.d(left);
                    Iterator iterator = callBset.iterator();
                    if (iterator.hasNext()) {
                        throw Failures.fromIterator(iterator);
                    }
                }
                break;
        }
    }

    @Override
    public final void onViewReleased(View view, float xd, float yd) {

        switch (kind) {
            case 0:
                int top;
                BottomSheetBehavior behaviorB = (BottomSheetBehavior) target;
                // An upward fling (negative yd) picks 3, or 6 when b is clear and the top is below
                // E.
                if (yd < 0.0f) {
                    if (behaviorB.b) {
                        top = 3;
                    } else {
                        if (view.getTop() <= behaviorB.E) {
                            top = 3;
                        } else {
                            top = 6;
                        }
                    }
                } else if (behaviorB.I && behaviorB.D(view, yd)) {
                    // A mostly vertical fling faster than d picks 5, as does a top past the
                    // midpoint of x() and T. Example: x() 1000 and T 2000 give a midpoint of 1500.
                    if (Math.abs(xd) < Math.abs(yd) && yd > behaviorB.d) {
                        top = 5;
                    } else if (view.getTop() > (behaviorB.x() + behaviorB.T) / 2) {
                        top = 5;
                    } else if (!behaviorB.b) {
                        if (Math.abs(view.getTop() - behaviorB.x()) < Math.abs(view.getTop() - behaviorB.E)) {
                            top = 3;
                        } else {
                            top = 6;
                        }
                    } else {
                        top = 3;
                    }
                } else {
                    // A mostly vertical downward fling picks 6 when b is clear and the top is
                    // nearer E than G, and 4 otherwise.
                    if (yd != 0.0f && !(Math.abs(xd) > Math.abs(yd))) {
                        int top3 = view.getTop();
                        if (!behaviorB.b && Math.abs(top3 - behaviorB.E) < Math.abs(top3 - behaviorB.G)) {
                            top = 6;
                        } else {
                            top = 4;
                        }
                    } else {
                        // A still or mostly horizontal release settles by comparing the top
                        // against the resting offsets.
                        int top3 = view.getTop();
                        if (behaviorB.b) {
                            if (Math.abs(top3 - behaviorB.D) < Math.abs(top3 - behaviorB.G)) {
                                top = 3;
                            } else {
                                top = 4;
                            }
                        } else {
                            int i = behaviorB.E;
                            if (top3 < i) {
                                if (top3 < Math.abs(top3 - behaviorB.G)) {
                                    top = 3;
                                } else {
                                    top = 6;
                                }
                            } else if (Math.abs(top3 - i) < Math.abs(top3 - behaviorB.G)) {
                                top = 6;
                            } else {
                                top = 4;
                            }
                        }
                    }
                }

                // The sheet is settled on the chosen state.
                behaviorB.E(view, top, true);
                return;

            default:
                SideSheetBehavior behaviorS = (SideSheetBehavior) target;
                // B(xd) is checked first. Then N decides hiding, and a still or mostly vertical
                // release goes to the nearer of s() and t().
                if (behaviorS.a.B(xd)) {
                    top = 3;
                } else if (behaviorS.a.N(view, xd)) {
                    top = (behaviorS.a.G(xd, yd) || behaviorS.a.F(view))
                            ? 5
                            : 3;
                } else if (xd == 0.0f || !(Math.abs(xd) > Math.abs(yd))) {
                    int left = view.getLeft();
                    if (Math.abs(left - behaviorS.a.s()) < Math.abs(left - behaviorS.a.t())) {
                        top = 3;
                    } else {
                        top = 5;
                    }
                } else {
                    top = 5;
                }

                behaviorS.t(view, top, true);
                return;
        }
    }
}
