package games.socialslots;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as its host: the manifest's Application, then
 * MainActivity created, started and resumed; its action bar builds the options menu, which is
 * listed through a menu of its own. Prints what the screen holds
 * and writes target/screen.png. Run by the README's start command; the plain test run leaves it
 * out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {
    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and makes the window visible. Without it the decor
        // below has no size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        // onCreateOptionsMenu fills whatever menu it is given, so the items can be listed from
        // this menu rather than the action bar's.
        activity.onCreateOptionsMenu(menu);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Loaded URL: " + shadowOf(activity.webView).getLastLoadedUrl());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println("Menu: " + item.getTitle() + (item.isEnabled() ? " (enabled)" : " (disabled)"));
        }
        for (NotificationChannel channel : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println("Notification channel: " + channel.getId() + " \"" + channel.getName() + "\"");
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0. The decor gets a size only from the
        // laid-out window and the fixed w411dp-h731dp screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must exist, or
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
