// Stand-in for the support library's TextView helper.
package text;

import android.widget.TextView;

public final class TextHelper {
    public final TextView view;

    public TextHelper(TextView view) {
        this.view = view;
    }
}
