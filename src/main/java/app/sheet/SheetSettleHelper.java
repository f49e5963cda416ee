/*
 * Posts one settle runnable to a sheet's view and stores the state to settle to. postSettle always
 * records the latest request but posts only while isPosted is false. Several calls before the
 * runnable runs therefore leave one post, whose target is the last state requested. This class
 * never clears isPosted, so after the first post, later calls only update targetState. The
 * runnable built in each constructor is given this helper.
 */
package app.sheet;

import android.view.View;

import androidx.activity.BottomSheetSettleRunnable;
import androidx.activity.SideSheetSettleRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.Behavior;

import java.lang.ref.Reference;

import viewcompat.ViewSupport;

// Posts the settle runnable once for a bottom sheet (mode 0) or side sheet (mode 1).
public final class SheetSettleHelper {
    public final int mode;
    public final Runnable settleRunnable;
    public final Behavior sheet;
    /**
     * Once true, it stops postSettle from posting the runnable again.
     */
    public boolean isPosted;
    /**
     * The last state requested while the sheet's view was alive.
     */
    public int targetState;


    public SheetSettleHelper(BottomSheetBehavior sheet) {
        mode = 0;
        this.sheet = sheet;
        settleRunnable = new BottomSheetSettleRunnable(15, this);
    }

    public SheetSettleHelper(SideSheetBehavior sheet) {
        mode = 1;
        this.sheet = sheet;
        settleRunnable = new SideSheetSettleRunnable(14, this);
    }

    public final void postSettle(int state) {
        switch (mode) {
            case 0:
                BottomSheetBehavior sheetB = (BottomSheetBehavior) sheet;
                Reference<View> ref = sheetB.viewRef;
                // Without a live view there is nothing to post to, so the request is dropped and
                // targetState keeps its old value.
                if (ref != null && ref.get() != null) {
                    this.targetState = state;
                    if (!this.isPosted) {
                        ViewSupport.postRunnable(sheetB.viewRef.get(), settleRunnable);
                        this.isPosted = true;
                    }
                }
                break;
            default:
                SideSheetBehavior sheetS = (SideSheetBehavior) sheet;
                Reference<View> refT = sheetS.viewRef;
                if (refT != null && refT.get() != null) {
                    this.targetState = state;
                    if (!this.isPosted) {
                        ViewSupport.postRunnable(sheetS.viewRef.get(), settleRunnable);
                        this.isPosted = true;
                    }
                }
                break;
        }
    }
}
