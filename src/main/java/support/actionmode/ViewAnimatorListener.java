/*
 * Plays one of two roles, fixed by the constructor used. As a set tracker, the first start reports
 * onStart once, and end events are counted until they equal the set's animator count; then onEnd
 * fires and the state resets. As a view listener, it makes the wrapped view visible on start and
 * applies counter as its visibility on end, unless the animation was cancelled.
 */
package support.actionmode;

import android.view.View;

import animation.AnimatorListenerBase;

import viewcompat.AnimationCallback;

import widgets.ViewWrapper;

public final class ViewAnimatorListener extends AnimatorListenerBase {
    // 0: tracks a ViewAnimatorSet (cancelled then marks the start as reported);
    // 1: sets a ViewWrapper's view visibility
    public final int kind;
    public final Object owner;
    public boolean cancelled;
    public int counter;

    public ViewAnimatorListener(ViewAnimatorSet owner) {
        kind = 0;
        this.owner = owner;
        this.cancelled = false;
        this.counter = 0;
    }

    @Override
    public final void onAnimationEnd() {
        switch (kind) {
            case 0: {
                // Example: with three animators, the third end makes ended equal 3, which triggers
                // onEnd.
                int ended = ++counter;
                ViewAnimatorSet set = (ViewAnimatorSet) owner;
                if (ended == set.animators.size()) {
                    AnimationCallback listener = set.listener;
                    if (listener != null) {
                        listener.onEnd();
                    }
                    // Resetting the count, the start flag and running lets the same set run again
                    // with a fresh count and a fresh start report.
                    this.counter = 0;
                    this.cancelled = false;
                    set.running = false;
                }
                return;
            }
            default:
                // For this role, counter holds the target visibility given to the constructor.
                if (!this.cancelled) {
                    ((ViewWrapper) owner).view.setVisibility(counter);
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        switch (kind) {
            case 1:
                cancelled = true;
                return;
            // A tracker ignores cancel events, so cancelled animators still have to report an end
            // for the count to finish.
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (kind) {
            case 0:
                if (!this.cancelled) {
                    this.cancelled = true;
                    AnimationCallback listener = ((ViewAnimatorSet) owner).listener;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                return;
            default:
                ((ViewWrapper) owner).view.setVisibility(View.VISIBLE);
                return;
        }
    }

    public ViewAnimatorListener(ViewWrapper owner, int counter) {
        kind = 1;
        this.owner = owner;
        this.counter = counter;
        this.cancelled = false;
    }
}
