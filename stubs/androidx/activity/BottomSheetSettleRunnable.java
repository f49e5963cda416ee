// Stand-in for the library's runnable; kind 15 settles a bottom sheet.
package androidx.activity;

import app.sheet.SheetSettleHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public BottomSheetSettleRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        SheetSettleHelper helper = (SheetSettleHelper) owner;
        // Sets the state at once; Material first lets any drag settle.
        helper.isPosted = false;
        ((BottomSheetBehavior) helper.sheet).setStateInternal(helper.targetState);
    }
}
