// Stand-in for the coordinator layout's child layout params.
package coordinator;

import android.view.ViewGroup;

public final class BehaviorParams extends ViewGroup.MarginLayoutParams {
    public Behavior behavior;

    public BehaviorParams(int width, int height) {
        super(width, height);
    }
}
