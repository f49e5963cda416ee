// Stand-in for the activity result contracts; kind 2 asks for one permission.
package androidx.fragment.app;

import android.content.pm.PackageManager;

public final class ActivityResultContract {
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }

    /** Kind 2: the answer is a Boolean, true when the permission was granted. */
    public Object parseResult(int[] grantResults) {
        return grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String toString() {
        return kind == 2 ? "RequestPermission" : "Contract " + kind;
    }
}
