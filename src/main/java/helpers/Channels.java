package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class Channels {
    /**
     * Both the activity and the push service use "default_channel", so notifications posted
     * with that id are shown.
     */
    public static NotificationChannel createMainChannel() {
        return new NotificationChannel("default_channel", "Notifications",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Builds a fresh channel with the same id, so both names end up as one channel, not two.
     */
    public static NotificationChannel createMessageChannel() {
        return createMainChannel();
    }

    public static void setupChannel(NotificationChannel channel) {
        channel.setDescription("Messages and updates");
    }
}
