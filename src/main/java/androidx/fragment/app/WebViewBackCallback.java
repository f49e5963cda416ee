package androidx.fragment.app;

import androidx.activity.BackCallback;

import games.socialslots.MainActivity;

/**
 * The app's back callback: the WebView goes back when it can, otherwise the activity's own back
 * runs.
 */
public final class WebViewBackCallback extends BackCallback {
    public final MainActivity activity;

    public WebViewBackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // History inside the page is used up first; the activity only sees the press once the
        // WebView has nothing to go back to.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            // Disabled for this one press, so the dispatcher falls through to the activity.
            enabled = false;
            activity.onBackPressed();
            // Turned back on at once, so the next press checks the WebView's history again rather
            // than going straight to the activity.
            enabled = true;
        }
    }
}
