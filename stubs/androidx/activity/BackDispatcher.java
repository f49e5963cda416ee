// Stand-in for androidx.activity's back press dispatcher.
package androidx.activity;

import java.util.ArrayDeque;

public final class BackDispatcher {
    private final ArrayDeque<BackCallback> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    /** fallback is the activity's own back, run when no callback is enabled. */
    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Ignores the owner's lifecycle, unlike androidx.
     */
    public void addCallback(Object owner, BackCallback callback) {
        callbacks.push(callback);
    }

    /** The newest enabled callback handles the press. */
    public void onBackPressed() {
        for (BackCallback callback : callbacks) {
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
