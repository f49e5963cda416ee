// Stand-in for the library's runnable; kind 14 settles a side sheet.
package androidx.activity;

import app.sheet.SheetSettleHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public SideSheetSettleRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        SheetSettleHelper helper = (SheetSettleHelper) owner;
        // Sets the state at once; Material first lets any drag settle.
        helper.isPosted = false;
        ((SideSheetBehavior) helper.sheet).setStateInternal(helper.targetState);
    }
}
