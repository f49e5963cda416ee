// Stand-in for androidx.core's view property animator: the view it animates.
package widgets;

import android.view.View;

public final class ViewWrapper {
    /**
     * Strong reference; androidx's animator holds its view weakly.
     */
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
