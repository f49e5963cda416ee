// Stand-in for the support library's compat activity: result registry, back dispatcher and night mode.
package appbase;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.BackDispatcher;
import androidx.activity.result.ActivityResultRegistry;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class CompatActivity extends Activity {
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    private final BackDispatcher backDispatcher = new BackDispatcher(super::onBackPressed);
    private ThemeDelegateImpl delegate;
    private WeakReference<ThemeDelegate> delegateRef;

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        delegate = new ThemeDelegateImpl(this);
        delegateRef = new WeakReference<>(delegate);
        synchronized (ThemeDelegate.delegatesLock) {
            ThemeDelegate.activeDelegates.add(delegateRef);
        }
        delegate.applyMode(true, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        synchronized (ThemeDelegate.delegatesLock) {
            ThemeDelegate.activeDelegates.remove(delegateRef);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    /**
     * Every answer goes to the registry and Activity's own method is never called, while androidx
     * passes on request codes that the registry does not know.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityResultRegistry.dispatchPermissionsResult(requestCode, grantResults);
    }
}
