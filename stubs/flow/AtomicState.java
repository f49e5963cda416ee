// Stand-in for the flow library's atomic state cell.
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class AtomicState {
    public static final AtomicReferenceFieldUpdater<AtomicState, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "value");
    private volatile Object value;

    /** A null value is stored as NULL. */
    public AtomicState(Object initial) {
        value = initial != null ? initial : NullSurrogateKt.NULL;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return VALUE_UPDATER.compareAndSet(this, expected, update);
    }
}
