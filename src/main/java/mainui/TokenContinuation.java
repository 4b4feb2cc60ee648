/*
 * Serves two Play services task hooks: onComplete logs whether a task succeeded, and then() turns
 * a FirebaseMessaging instance into its "all" topic subscription task.
 */
package mainui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import util.AppUtils;

/** kind 0: theme 2's database read completed; 19: subscribes the device to the "all" topic. */
public final class TokenContinuation implements OnCompleteListener, SuccessContinuation {
    public final int kind;

    public TokenContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        AppUtils.log("AppSetup", "Database read, successful: " + task.isSuccessful());
    }

    @Override
    public Task then(Object subscriber) {
        // The argument must be a FirebaseMessaging, or the cast throws; returning the subscribe
        // task lets a chained task finish only when the subscription does.
        return ((FirebaseMessaging) subscriber).subscribeToTopic("all");
    }
}
