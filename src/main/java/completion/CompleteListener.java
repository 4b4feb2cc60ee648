/*
 * Logs whether a task completed successfully. The task's result data is not read. kind only picks
 * the log text: 8 names the topic subscription and every other kind the database read.
 */
package completion;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import util.AppUtils;

/** kind 7: theme 1's database read completed; 8: the topic subscription completed. */
public final class CompleteListener implements OnCompleteListener {
    public final int kind;

    public CompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        AppUtils.log("AppSetup", (kind == 8 ? "Topic subscription" : "Database read") + " successful: " + task.isSuccessful());
    }
}
