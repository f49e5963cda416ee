// Stand-in for androidx.activity's activity result registry.
package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.ActivityResultContract;

import helpers.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityResultRegistry {
    public final HashMap keyToRequestCode = new HashMap();
    /** Keys launched and not yet answered. */
    public final ArrayList launchedKeys = new ArrayList();
    private final HashMap<Integer, ActivityResultLauncher> launchers = new HashMap<>();
    private final HashMap<String, ResultCallback> callbacks = new HashMap<>();
    private final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ActivityResultLauncher register(String key, Object owner, ActivityResultContract contract,
                                           ResultCallback callback) {
        // Request codes count up from 1 in this stub, while androidx picks unused random codes.
        int requestCode = keyToRequestCode.size() + 1;
        ActivityResultLauncher launcher = new ActivityResultLauncher(key, contract, this);
        keyToRequestCode.put(key, requestCode);
        launchers.put(requestCode, launcher);
        callbacks.put(key, callback);
        return launcher;
    }

    public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
        // Only permission contracts start anything here, while the androidx activity launches
        // every kind of contract.
        if (contract.kind == 2) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }

    /** Hands a permission answer through its launcher's contract to its callback. */
    public void dispatchPermissionsResult(int requestCode, int[] grantResults) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launchedKeys.remove(launcher.key);
            callbacks.get(launcher.key).onActivityResult(launcher.contract.parseResult(grantResults));
        }
    }
}
