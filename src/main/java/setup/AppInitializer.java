package setup;

import android.app.Activity;

public final class AppInitializer {
    /**
     * Called before setContentView by Deposit and Withdraw. They need nothing app-wide from it:
     * AppState.currentActivity stays the home, which app-wide callbacks act on.
     */
    public static void initialize(Activity activity) {
    }
}
