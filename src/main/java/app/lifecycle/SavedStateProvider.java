/*
 * Single-method contract for supplying a saved Bundle to callers.
 */
package app.lifecycle;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle getSavedBundle();
}
