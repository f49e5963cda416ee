/*
 * Hosts the main screen as a WebView that starts at a fixed home URL. Separate client, chrome,
 * download, back-press and JavaScript bridge objects drive it, and each one is given this
 * activity. onCreate works in a fixed order: edge-to-edge bars, then layout and insets, then a
 * notification channel on API 26+, then WebView settings and clients, then the notification
 * permission request, and last the first page load. The options menu offers back, forward and
 * reload-home actions, and updateNavigationItems keeps their enabled state and tint in step with
 * the WebView history. File chooser results come back through onActivityResult to the stored
 * filePathCallback.
 */
package games.socialslots;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.DarkModeDetector;
import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeBase;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeImpl;
import androidx.fragment.app.ActivityResultContract;
import androidx.fragment.app.WebViewBackCallback;

import appbase.CompatActivity;

import content.ColorResolver;
import content.SelfPermissions;

import helpers.Channels;
import helpers.InsetsHandler;
import helpers.ResultCallback;

import viewcompat.InsetsCompat;

import webview.host.DownloadStartListener;
import webview.host.JsBridge;
import webview.host.MainChromeClient;
import webview.host.MainWebViewClient;


public class MainActivity extends CompatActivity {

    /**
     * onActivityResult matches this request code to route file chooser results; any other code
     * goes to the superclass.
     */
    public static final int REQUEST_FILE_CHOOSER = 1001;
    public WebView webView;
    public ProgressBar progressBar;
    public String homeUrl = "https://app.example/player/dashboard";
    /**
     * This is a pending answer for a web file chooser. It is cleared after it is answered once, so
     * the same callback is never invoked twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public MenuItem backItem;
    public MenuItem forwardItem;
    public boolean pendingLoad = false;

    /**
     * Registered while the activity is being constructed, under a unique key built from an
     * incrementing counter. askNotificationPermission later looks that key up to get the request
     * code.
     */
    public final ActivityResultLauncher permissionLauncher =
            activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(),
                    this, new ActivityResultContract(2), new ResultCallback(11));

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (filePathCallback == null) return;

            // Stays null when the user cancels or no data comes back; passing null still tells the
            // WebView the chooser ended. Only the single URI from getDataString is read, not
            // multiple selections.
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            // Clearing the callback makes any later result with this code return early at the null
            // check.
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lay out edge-to-edge behind the system bars
        DarkModeDetector detectDarkMode = DarkModeDetector.INSTANCE;
        // The status bar gets zero for both scrim arguments and the navigation bar gets the
        // default light and dark scrims. Both use the same dark-mode detector.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detectDarkMode);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdge.DEFAULT_LIGHT_SCRIM,
                EdgeToEdge.DEFAULT_DARK_SCRIM, detectDarkMode);
        View decorView = getWindow().getDecorView();
        boolean statusBarIsDark = detectDarkMode.isDark(decorView.getResources());
        boolean navigationBarIsDark = detectDarkMode.isDark(decorView.getResources());
        int sdkInt = Build.VERSION.SDK_INT;
        // Picks the implementation by API level: 29 and up, then 26 to 28, otherwise the base
        // version.
        EdgeToEdgeImpl edgeToEdge = sdkInt >= Build.VERSION_CODES.Q ? new EdgeToEdgeApi29()
                : sdkInt >= Build.VERSION_CODES.O ? new EdgeToEdgeApi26() : new EdgeToEdgeBase();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarIsDark, navigationBarIsDark);
        setContentView(R.layout.activity_main);
        View rootView = findViewById(R.id.main);
        InsetsCompat.setInsetsListener(rootView, new InsetsHandler(4, this));
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        // Notification channels exist only from API 26, so this block is skipped on older devices
        // and also when no manager is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = Channels.createMainChannel();
            Channels.setupChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Blocks HTTP subresources from loading inside an HTTPS page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setWebChromeClient(new MainChromeClient(this));
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Page scripts reach the JsBridge methods through a global object named AndroidApp.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidApp");
        askNotificationPermission();
        // The back callback is tied to this activity's lifecycle, so it stops receiving events
        // once the activity is destroyed.
        getBackDispatcher().addCallback(this, new WebViewBackCallback(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        // The first load comes last so that every client, listener and bridge is attached before
        // any page event fires.
        webView.loadUrl(homeUrl);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        backItem = menu.findItem(R.id.action_back);
        forwardItem = menu.findItem(R.id.action_forward);
        // Initial tint: white for enabled items and darker_gray for disabled ones.
        // updateNavigationItems then retints back and forward using R.color.grey instead.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.setTint(ColorResolver.getColor(this, item.isEnabled() ? android.R.color.white : android.R.color.darker_gray));
            }
        }
        updateNavigationItems();
        return true;
    }

    /**
     * Enables back and forward only when the WebView history allows them. It does nothing for
     * items that are not inflated yet, and treats a null webView as having no history.
     */
    public final void updateNavigationItems() {
        if (backItem != null) {
            boolean canGoBack = webView != null && webView.canGoBack();
            backItem.setEnabled(canGoBack);
            if (backItem.getIcon() != null) {
                backItem.getIcon().setTint(canGoBack ? ColorResolver.getColor(this, 
                        android.R.color.white) : ColorResolver.getColor(this, R.color.grey));
            }
        }
        if (forwardItem != null) {
            boolean canGoForward = webView != null && webView.canGoForward();
            forwardItem.setEnabled(canGoForward);
            if (forwardItem.getIcon() != null) {
                forwardItem.getIcon().setTint(canGoForward ? ColorResolver.getColor(this, 
                        android.R.color.white) : ColorResolver.getColor(this, R.color.grey));
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back and forward always consume the event, even when the history has nowhere to go.
        if (id == R.id.action_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            return true;
        } else if (id == R.id.action_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
            return true;
        } else if (id == R.id.action_reload) {
            // Reload returns to homeUrl instead of reloading the current page.
            webView.loadUrl(homeUrl);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so that its resources are released
            // while the activity still exists.
            webView.destroy();
        }
        super.onDestroy();
    }

    private void askNotificationPermission() {
        // The runtime notification permission exists only from API 33, and the request is made
        // only when it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (SelfPermissions.check(this, android.Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Launch through the registered launcher; an unregistered one is an error
                ActivityResultContract contract = permissionLauncher.contract;
                ActivityResultRegistry registry = permissionLauncher.registry;
                String key = permissionLauncher.key;
                // The registry maps a key to a request code only while that key is registered; a
                // null result means launching would fail.
                Integer requestCode = (Integer) registry.keyToRequestCode.get(key);
                if (requestCode == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                            + contract
                            + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                // The key is marked as launched before dispatch and removed again if onLaunch
                // throws, so a failed launch leaves no stale entry; the exception is then
                // rethrown.
                registry.launchedKeys.add(key);
                try {
                    registry.onLaunch(requestCode, contract, "android.permission.POST_NOTIFICATIONS");
                } catch (Exception e) {
                    registry.launchedKeys.remove(key);
                    throw e;
                }
            }
        }
    }
}
