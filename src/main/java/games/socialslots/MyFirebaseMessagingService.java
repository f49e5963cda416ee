/*
 * Turns each push message that carries a notification payload into a system notification that
 * opens MainActivity; messages without one are ignored. On API 26+ it registers the message
 * channel first. It then builds the notification with a fallback title, length-limited text,
 * auto-cancel and a one-shot immutable PendingIntent.
 */
package games.socialslots;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

import common.PushMessage;

import helpers.Channels;

import notification.NotificationBuilder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().title;
            String body = remoteMessage.getNotification().body;
            NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(Channels.createMessageChannel());
            }
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity and finishes any activities stacked above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );
            NotificationBuilder builder = new NotificationBuilder(this, "default_channel");
            builder.contentTitle = NotificationBuilder.limitLength(title != null ? title : "Social Slots");
            builder.contentText = NotificationBuilder.limitLength(body);
            builder.notification.icon = R.drawable.ic_notification;
            builder.setAutoCancel(true);
            builder.contentIntent = pendingIntent;
            // The fixed id 0 makes each new message replace the previous notification instead of
            // stacking.
            manager.notify(0, builder.build());
        }
    }
}
