/*
 * Pads a view by the system bars' insets on each side and passes the same insets object back to
 * the caller.
 */
package helpers;

import android.view.View;

import viewcompat.Insets;
import viewcompat.InsetsListener;

public final class InsetsHandler implements InsetsListener {
    // 4: pads the view by the system bars' insets
    public final int kind;
    public final Object owner;

    public InsetsHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Insets onApplyInsets(View view, Insets insets) {
        android.graphics.Insets bars = insets.getSystemBarsInsets();
        // Any padding set earlier is overwritten, not added to.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
