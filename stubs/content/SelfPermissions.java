// Stand-in for androidx.core's ContextCompat permission check.
package content;

import android.content.Context;
import android.os.Process;

public final class SelfPermissions {
    /**
     * A null permission is passed on unchecked here, while ContextCompat throws
     * IllegalArgumentException.
     */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
