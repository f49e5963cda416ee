/*
 * A LifecycleOwner that also exposes a StateRegistry through getSheet.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import registry.StateRegistry;

public interface HostLifecycleOwner extends LifecycleOwner {
    StateRegistry getSheet();
}
