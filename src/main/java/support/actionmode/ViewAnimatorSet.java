package support.actionmode;

import java.util.ArrayList;
import java.util.List;

import viewcompat.AnimationCallback;

/**
 * Animators that run together; the listener hears the set's start and end.
 */
public final class ViewAnimatorSet {
    public final List animators = new ArrayList();
    /**
     * One listener for the whole set, not one per animator.
     */
    public AnimationCallback listener;
    public boolean running;
}
