// Stand-in for androidx.core's view property animator listener adapter.
package animation;

import android.view.View;

public abstract class AnimatorListenerBase {
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel(View view) {
    }
}
