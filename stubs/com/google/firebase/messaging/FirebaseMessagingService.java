// Stand-in for the push service client: hands each delivered push intent to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import common.PushMessage;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new PushMessage(intent.getExtras()));
        return START_NOT_STICKY;
    }

    public void onMessageReceived(PushMessage message) {
    }
}
