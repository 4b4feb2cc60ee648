package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import core.CoreApp;

/**
 * Stand-in for Firebase Messaging: one device token made on first use, and the topics this device
 * subscribed to. topicsSubscriberTask yields the topic subscriber (this instance); initExecutor
 * runs the token work.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Task<FirebaseMessaging> topicsSubscriberTask;
    public final Executor initExecutor = Executors.newSingleThreadExecutor();
    public final HashSet<String> topics = new HashSet<>();
    private String token;

    private FirebaseMessaging() {
        TaskCompletionSource<FirebaseMessaging> subscriber = new TaskCompletionSource<>();
        subscriber.trySetResult(this);
        topicsSubscriberTask = subscriber.getTask();
    }

    public static synchronized FirebaseMessaging getInstance(CoreApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized String blockingGetToken() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.trySetResult(null);
        return done.getTask();
    }
}
