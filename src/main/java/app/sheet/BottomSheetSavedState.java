/*
 * Captures a bottom sheet behavior's state, peek height and three flags, and writes them to or
 * restores them from a Parcel. Both sides must keep the same order: parent state, state, peek
 * height, then fitToContents, hideable and skipCollapsed as ints. Booleans travel as 1 or 0, and
 * only 1 reads back as true.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import parcels.ParcelCreator;

import viewstate.BaseSavedState;

public final class BottomSheetSavedState extends BaseSavedState {

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR =
            new ParcelCreator(4);

    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;
    public final int expandedState;
    public final int peekHeight;


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.expandedState);
        dest.writeInt(this.peekHeight);
        dest.writeInt(this.fitToContents ? 1 : 0);
        dest.writeInt(this.hideable ? 1 : 0);
        dest.writeInt(this.skipCollapsed ? 1 : 0);
    }


    public BottomSheetSavedState(
            BottomSheetBehavior behavior) {
        // The super state is empty, so no parent view state is saved along with the sheet fields.
        super(AbsSavedState.EMPTY_STATE);
        this.expandedState = behavior.state;
        this.peekHeight = behavior.peekHeight;
        this.fitToContents = behavior.fitToContents;
        this.hideable = behavior.hideable;
        this.skipCollapsed = behavior.skipCollapsed;
    }

    public BottomSheetSavedState(
            Parcel source,
            ClassLoader loader) {
        // The parent's data is read first, matching writeToParcel, which writes it before the
        // sheet fields.
        super(source, loader);
        this.expandedState = source.readInt();
        this.peekHeight = source.readInt();
        this.fitToContents = source.readInt() == 1;
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
    }

}
