// Stand-in for the coordinator layout's child behaviour.
package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.Insets;

public abstract class Behavior {
    /** Takes the window insets that reach its child; by default passes them on untouched. */
    public Insets onApplyInsets(CoordinatorLayout parent, View child, Insets insets) {
        return insets;
    }
}
