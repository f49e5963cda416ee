/*
 * Feeds push intents to MyFirebaseMessagingService under Robolectric and reads back what it posts.
 * deliver() creates the service with the intent and runs startCommand, then returns the
 * notification with id 0 from the shadow NotificationManager, or null if none was posted. Extras
 * under the gcm.notification. keys form a notification message; an intent carrying only the data
 * key score has none.
 */
package games.socialslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static Notification deliver(Intent push) {
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(0);
    }

    private static Intent push() {
        return new Intent("com.google.firebase.MESSAGING_EVENT");
    }

    @Test
    public void pushPostsNotificationThatOpensMainActivity() {
        Notification notification = deliver(push()
                .putExtra("gcm.notification.title", "Bonus")
                .putExtra("gcm.notification.body", "Your daily spins are ready"));
        // The notification goes to default_channel, the channel MainActivity creates, with the
        // push's title and body and the app's own small icon.
        assertEquals("default_channel", notification.getChannelId());
        assertEquals("Bonus", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your daily spins are ready",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // Tapping the notification must open MainActivity; the target is read from the intent
        // saved in the PendingIntent's shadow.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void missingTitleGetsDefaultAndDataOnlyPostsNothing() {
        Notification untitled = deliver(push().putExtra("gcm.notification.body", "Hello"));
        // Without a title, the notification uses Social Slots.
        assertEquals("Social Slots", untitled.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Without cancelAll, the untitled notification would still sit at id 0, and the data-only
        // check could never see null.
        manager.cancelAll();
        assertNull(deliver(push().putExtra("score", "10")));
    }
}
