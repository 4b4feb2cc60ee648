package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import push.PushMessage;

/** Stand-in for Firebase's messaging service: the push host calls onMessageReceived. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(PushMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
