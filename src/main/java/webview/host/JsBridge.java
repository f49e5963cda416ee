package webview.host;

import games.socialslots.MainActivity;

/** Registered as the page's AndroidApp object. */
public final class JsBridge {
    /**
     * A strong reference, so this object keeps the activity alive while the page holds it.
     */
    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }
}
