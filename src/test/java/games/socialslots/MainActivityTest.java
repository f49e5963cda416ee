/*
 * Drives MainActivity under Robolectric and checks what it sets up at start and how it answers
 * later events. Each test builds a fresh activity through start(), then reads its package-visible
 * fields (webView, progressBar, backItem, forwardItem, homeUrl, filePathCallback, the permission
 * launcher and its result registry) along with the Robolectric shadows of the activity, its
 * WebView and the system services. Page events are raised by calling the WebViewClient,
 * WebChromeClient and DownloadListener that the activity registered on the shadow WebView, so no
 * page is ever fetched. One test writes the static ThemeDelegate.defaultMode before starting its
 * activity, so that the activity starts in light mode.
 */
package games.socialslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;

import appbase.ThemeDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import webview.host.JsBridge;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Expected ARGB colours at the sampled icon pixel: WHITE for an enabled navigation item and
     * GREY for a disabled one, as the menu test checks.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GREY = 0xFF888888;

    /**
     * setup() runs create, start, postCreate, resume and visible in that order, so each test gets
     * an activity whose views, menu and first page load are already in place.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Keeps only the night bits of uiMode, so the result compares equal to UI_MODE_NIGHT_YES or
     * UI_MODE_NIGHT_NO whatever the other uiMode bits hold.
     */
    private static int nightBits(Activity activity) {
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * Draws the icon into a 48 by 48 bitmap and returns the pixel at (30, 24), so tests compare
     * the colour actually drawn, tint included, rather than a tint setting; the NATIVE graphics
     * mode is what makes the draw produce real pixels.
     */
    private static int tint(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(30, 24);
    }

    @Test
    public void startsInNightModeEdgeToEdgeAndLoadsHome() {
        MainActivity activity = start();
        // The activity starts in night mode, so the edge-to-edge checks below expect the dark
        // variants.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(activity));

        View decor = activity.getWindow().getDecorView();
        // Edge-to-edge lays content behind the navigation bar, and a dark status bar keeps
        // LIGHT_STATUS_BAR clear so its icons stay light; the navigation bar gets the dark scrim.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(EdgeToEdge.DEFAULT_DARK_SCRIM, activity.getWindow().getNavigationBarColor());
        View root = activity.findViewById(R.id.main);
        // System bar insets of left 1, top 24, right 2 and bottom 48 must come back as the root's
        // padding on the same sides, so content clears the bars it is drawn behind.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 24, 2, 48)).build());
        assertEquals(1, root.getPaddingLeft());
        assertEquals(24, root.getPaddingTop());
        assertEquals(2, root.getPaddingRight());
        assertEquals(48, root.getPaddingBottom());

        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        ShadowWebView web = shadowOf(activity.webView);
        // The bridge object is exposed to page scripts under the name AndroidApp.
        assertTrue(web.getJavascriptInterface("AndroidApp") instanceof JsBridge);
        // The channel default_channel must already exist with high importance once the activity is
        // up; pushes post to this channel id.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, activity.getSystemService(NotificationManager.class)
                .getNotificationChannel("default_channel").getImportance());
        assertEquals(activity.homeUrl, web.getLastLoadedUrl());

        // Starting the activity asks for POST_NOTIFICATIONS. The permissionLauncher key stays in
        // the registry's launchedKeys until the result comes back through
        // onRequestPermissionsResult, which must remove it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        assertTrue(activity.activityResultRegistry.launchedKeys.contains(activity.permissionLauncher.key));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.activityResultRegistry.launchedKeys.contains(activity.permissionLauncher.key));
    }

    @Test
    public void applicationSwitchesLiveActivitiesToNight() {
        // Mode 1 makes the activity start in light mode (UI_MODE_NIGHT_NO).
        ThemeDelegate.defaultMode = 1;
        MainActivity activity = start();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightBits(activity));

        System.gc(); System.runFinalization(); System.gc();
        // Runs the Application's onCreate again on the live app. Afterwards defaultMode must be 2,
        // and the activity that is already running must report night mode without the test
        // rebuilding it.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, ThemeDelegate.defaultMode);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightBits(activity));
    }

    @Test
    public void menuFollowsHistoryAndNavigates() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        // With no history, both items are disabled and the back icon draws GREY.
        assertFalse(activity.backItem.isEnabled());
        assertFalse(activity.forwardItem.isEnabled());
        assertEquals(GREY, tint(activity.backItem.getIcon()));

        // Pushing history entries does not notify the activity, so updateNavigationItems is called
        // by hand. With a then b pushed and the index on b, back is possible and forward is not,
        // which gives WHITE and GREY.
        web.pushEntryToHistory("https://app.example/a");
        web.pushEntryToHistory("https://app.example/b");
        activity.updateNavigationItems();
        assertTrue(activity.backItem.isEnabled());
        assertEquals(WHITE, tint(activity.backItem.getIcon()));
        assertEquals(GREY, tint(activity.forwardItem.getIcon()));

        // Clicking back calls goBack once. The shadow then stands on a, so after the next update
        // forward becomes enabled.
        shadowOf(activity).clickMenuItem(R.id.action_back);
        assertEquals(1, web.getGoBackInvocations());
        activity.updateNavigationItems();
        assertTrue(activity.forwardItem.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_forward);
        assertEquals(1, web.getGoForwardInvocations());

        // Reload after moving to another URL still loads homeUrl: the reload item goes to the home
        // page, not to the current one.
        activity.webView.loadUrl("https://app.example/other");
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertEquals(activity.homeUrl, web.getLastLoadedUrl());
    }

    @Test
    public void progressBarFollowsPageLoad() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewClient client = web.getWebViewClient();
        // onPageStarted shows the bar, and a progress of 40 from the chrome client sets the bar to
        // 40.
        client.onPageStarted(activity.webView, activity.homeUrl, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());

        // onPageFinished hides the bar and refreshes the navigation items itself, so back is
        // enabled here without a manual updateNavigationItems call.
        web.pushEntryToHistory("https://app.example/a");
        web.pushEntryToHistory("https://app.example/b");
        client.onPageFinished(activity.webView, activity.homeUrl);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.backItem.isEnabled());
    }

    @Test
    public void fileChooserHandsThePickToThePageOnce() {
        MainActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Uri[]> picks = new ArrayList<>();
        ValueCallback<Uri[]> callback = picks::add;
        // A minimal FileChooserParams whose createIntent asks for an image; the activity is
        // expected to start that intent for a result.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };

        // Returning true tells the WebView that the activity took the request. The callback is
        // held in filePathCallback until a result arrives.
        assertTrue(chrome.onShowFileChooser(activity.webView, callback, params));
        assertEquals(callback, activity.filePathCallback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_FILE_CHOOSER, started.requestCode);
        Intent picked = new Intent().setData(Uri.parse("content://media/1"));
        // The result is delivered twice, once through the shadow's receiveResult and once by a
        // direct onActivityResult call, yet picks holds a single entry. A delivery with no
        // callback held must therefore add nothing.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        activity.onActivityResult(MainActivity.REQUEST_FILE_CHOOSER, Activity.RESULT_OK, picked);
        assertEquals(1, picks.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://media/1")}, picks.get(0));

        // A cancelled pick still answers the page, with null, so the WebView's pending chooser
        // request is completed.
        chrome.onShowFileChooser(activity.webView, callback, params);
        activity.onActivityResult(MainActivity.REQUEST_FILE_CHOOSER, Activity.RESULT_CANCELED, null);
        assertEquals(2, picks.size());
        assertNull(picks.get(1));
    }

    @Test
    public void backGoesBackInHistoryThenFinishes() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        web.pushEntryToHistory("https://app.example/a");
        web.pushEntryToHistory("https://app.example/b");
        // With a and b in history, the first back goes back in the WebView. The second back, now
        // on a with nothing behind it, finishes the activity.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsEnqueuedWithTheDownloadManager() {
        MainActivity activity = start();
        String url = "https://app.example/files/report.pdf";
        // The user agent and the content length of 10 play no part in the checks. The name
        // report.pdf appears in both the URL and the Content-Disposition, so the
        // Download/report.pdf destination doesn't show which of the two the activity reads.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent",
                "attachment; filename=report.pdf", "application/pdf", 10);
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        // One onDownloadStart must enqueue exactly one DownloadManager request.
        assertEquals(1, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("Download/report.pdf"));
    }
}
