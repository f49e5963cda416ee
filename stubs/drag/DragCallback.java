// Stand-in for the drag helper's callback base.
package drag;

import android.view.View;

public abstract class DragCallback {
    public abstract boolean tryCaptureView(View view, int pointer);

    public int clampViewPositionHorizontal(View view, int target) {
        return 0;
    }

    public int clampViewPositionVertical(View view, int target) {
        return 0;
    }

    public int getViewVerticalDragRange(View view) {
        return getMaxOffset();
    }

    public int getMaxOffset() {
        return 0;
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View view, int left, int top) {
    }

    public void onViewReleased(View view, float xvel, float yvel) {
    }
}
