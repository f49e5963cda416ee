/*
 * Shows the activity's progress bar when a page starts loading and hides it when the page
 * finishes, then asks the activity to refresh its navigation items.
 */
package webview.host;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import games.socialslots.MainActivity;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // GONE rather than INVISIBLE, so the bar gives up its layout space.
        activity.progressBar.setVisibility(View.GONE);
        // The history may have changed, so back and forward are re-checked.
        activity.updateNavigationItems();
    }
}
