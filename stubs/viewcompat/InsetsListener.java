// Stand-in for androidx.core's window insets listener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    Insets onApplyInsets(View view, Insets insets);
}
