// Stand-in for the data store library's error for an unknown state.
package androidx.fragment.app;

public final class p_2 extends RuntimeException {
}
