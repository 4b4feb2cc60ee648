package reporting;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Crashlytics' data collection arbiter. */
public class CollectionArbiter {
    public final SharedPreferences preferences;
    public final Object lock = new Object();
    public boolean manifestFlag = true;
    public Boolean enabledOverride;
    public boolean taskCompleted;
    public TaskCompletionSource<Void> collectionTask = new TaskCompletionSource<>();

    public CollectionArbiter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the override, else the manifest flag, with no fallback to Firebase's app-wide
     * default as Crashlytics has.
     */
    public boolean isCollectionEnabled() {
        return enabledOverride != null ? enabledOverride : manifestFlag;
    }
}
