// Stand-in for androidx.core's window insets wrapper.
package viewcompat;

import android.view.WindowInsets;

public final class Insets {
    public final InsetsImpl impl;

    public Insets(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int getTopInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public android.graphics.Insets getSystemBarsInsets() {
        return impl.insets.getSystemWindowInsets();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Insets && impl.insets.equals(((Insets) other).impl.insets);
    }
}
