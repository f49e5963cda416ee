// Stand-in for androidx.core's ContextCompat colour lookup.
package content;

import android.content.Context;

public final class ColorResolver {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
