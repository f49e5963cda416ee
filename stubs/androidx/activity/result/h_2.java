// Stand-in for androidx.activity's activity result registry.
package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.b0_2;

import helpers.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class h_2 {
    /** Key to request code. */
    public final HashMap b = new HashMap();
    /** Keys launched and not yet answered. */
    public final ArrayList d = new ArrayList();
    private final HashMap<Integer, d_2> launchers = new HashMap<>();
    private final HashMap<String, ResultCallback> callbacks = new HashMap<>();
    private final Activity activity;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    public d_2 c(String key, Object owner, b0_2 contract, ResultCallback callback) {
        int requestCode = b.size() + 1;
        d_2 launcher = new d_2(key, contract, this);
        b.put(key, requestCode);
        launchers.put(requestCode, launcher);
        callbacks.put(key, callback);
        return launcher;
    }

    public void b(int requestCode, b0_2 contract, Object input) {
        if (contract.kind == 2) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }

    /** Hands a permission answer through its launcher's contract to its callback. */
    public void dispatchPermissionsResult(int requestCode, int[] grantResults) {
        d_2 launcher = launchers.get(requestCode);
        if (launcher != null) {
            d.remove(launcher.j);
            callbacks.get(launcher.j).onActivityResult(launcher.k.parseResult(grantResults));
        }
    }
}
