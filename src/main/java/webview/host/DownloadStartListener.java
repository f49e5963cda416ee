/*
 * Hands each download the WebView offers to the system DownloadManager. It builds one request from
 * the URL, the MIME type, the user agent and a file name guessed from the URL, content disposition
 * and MIME type.
 */
package webview.host;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import games.socialslots.MainActivity;

public final class DownloadStartListener implements DownloadListener {
    public final MainActivity activity;

    public DownloadStartListener(MainActivity activity) {
        this.activity = activity;
    }

    /** The system DownloadManager fetches the file into Downloads and notifies when done. */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // Sending the WebView's user agent lets the server see the same client that offered the
        // file.
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager =
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the job and returns at once; the transfer runs outside this
        // listener.
        manager.enqueue(request);
    }
}
