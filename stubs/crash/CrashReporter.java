package crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import reporting.CrashlyticsComponent;

/** Stand-in for Firebase Crashlytics: recorded exceptions are logged and kept in recorded. */
public class CrashReporter {
    public final CrashlyticsComponent core;
    public final List<Throwable> recorded = new ArrayList<>();

    public CrashReporter(CrashlyticsComponent core) {
        this.core = core;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
        synchronized (recorded) {
            recorded.add(throwable);
        }
    }
}
