// Stand-in for androidx's CoordinatorLayout: keeps its last window insets.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.core.MultiTypeHolder;

import viewcompat.Insets;
import viewcompat.InsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    public Insets lastInsets;
    /** Whether they have a top inset. */
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
        InsetsCompat.setInsetsListener(this, new MultiTypeHolder(1, this));
    }

    /**
     * Every child fills the whole layout here, while androidx lets behaviours and layout params
     * place each child.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
