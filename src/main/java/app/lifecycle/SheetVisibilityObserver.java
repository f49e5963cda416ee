/*
 * Mirrors whether a lifecycle is started into the started flag of the StateRegistry given at
 * construction.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import registry.StateRegistry;

public final class SheetVisibilityObserver implements LifecycleEventObserver {
    public final StateRegistry sheet;

    public SheetVisibilityObserver(StateRegistry sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StateRegistry sheet = this.sheet;
        // The registry is checked for null here on each event, not in the constructor.
        Intrinsics.checkNotNullParameter(sheet, "this$0");

        // ON_START sets started and ON_STOP clears it; every other event leaves the flag
        // unchanged.
        if (event == Lifecycle.Event.ON_START) {
            sheet.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            sheet.started = false;
        }
    }
}
