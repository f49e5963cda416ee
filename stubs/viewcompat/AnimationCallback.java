// Stand-in for the animator set's start and end listener.
package viewcompat;

public interface AnimationCallback {
    void onStart();

    void onEnd();
}
