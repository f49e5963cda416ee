// Stand-in for androidx.activity's registered result launcher.
package androidx.activity.result;

import androidx.fragment.app.ActivityResultContract;

/**
 * A plain holder of key, contract and registry, with no launch or unregister method, unlike the
 * androidx launcher.
 */
public final class ActivityResultLauncher {
    public final String key;
    public final ActivityResultContract contract;
    public final ActivityResultRegistry registry;

    public ActivityResultLauncher(String key, ActivityResultContract contract,
                                  ActivityResultRegistry registry) {
        this.key = key;
        this.contract = contract;
        this.registry = registry;
    }
}
