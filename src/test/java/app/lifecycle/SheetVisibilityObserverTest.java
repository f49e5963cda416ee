/*
 * Checks that SheetVisibilityObserver mirrors lifecycle events into the registry's started flag:
 * ON_START sets it, ON_STOP clears it, and ON_RESUME and ON_CREATE leave it as it was.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;

import registry.StateRegistry;

public class SheetVisibilityObserverTest {
    @Test
    public void startedFollowsStartAndStop() {
        StateRegistry registry = new StateRegistry();
        SheetVisibilityObserver observer = new SheetVisibilityObserver(registry);
        // A null lifecycle owner is accepted for every event below.
        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(registry.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_RESUME);
        assertTrue(registry.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(registry.started);
        observer.onStateChanged(null, Lifecycle.Event.ON_CREATE);
        assertFalse(registry.started);

        // A null registry fails with NullPointerException at ON_START.
        assertThrows(NullPointerException.class,
                () -> new SheetVisibilityObserver(null).onStateChanged(null, Lifecycle.Event.ON_START));
    }
}
