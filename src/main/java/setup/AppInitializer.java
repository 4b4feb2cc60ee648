package setup;

import android.app.Activity;

public final class AppInitializer {
    /** Makes the screen being created the one that app-wide callbacks act on. */
    public static void initialize(Activity activity) {
        state.AppState.currentActivity = activity;
    }
}
