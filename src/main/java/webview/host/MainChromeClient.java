/*
 * Reports page load progress to the activity's progress bar and routes the page's file-chooser
 * requests to a system picker started for result. The WebView's callback is stored on the activity
 * until that result comes back.
 */
package webview.host;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import games.socialslots.MainActivity;

public final class MainChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    /** The callback waits in filePathCallback until onActivityResult hands it the pick. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(),
                MainActivity.REQUEST_FILE_CHOOSER);
        // Returning true claims the request, so the stored callback must later be invoked.
        return true;
    }
}
