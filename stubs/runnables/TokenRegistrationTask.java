package runnables;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/** Stand-in for Firebase Messaging's token fetch: completes the source with the device token. */
public class TokenRegistrationTask implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public TokenRegistrationTask(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(messaging.blockingGetToken());
    }
}
