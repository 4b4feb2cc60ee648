/*
 * Takes boolean results for the splash screen. Mode 0 marks setup as done, stores the result as
 * videoReady and asks the activity to try navigating. Any other mode treats the result as whether
 * a session exists and opens the home activity or LoginActivity through startAndFinish. String
 * replies are ignored.
 */
package app.listeners;

import android.content.Intent;

import state.AppState;
import core.ResponseCallback;

import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.SplashActivity;

import util.AppUtils;

public final class SplashConfigCallback implements ResponseCallback {
    public final SplashActivity activity;
    public final int mode;

    public SplashConfigCallback(SplashActivity activity, int mode) { this.activity = activity; this.mode = mode; }

    @Override
    public final void onResult(Boolean result) {
        SplashActivity a = activity;
        switch (mode) {
            case 0: {
                int i = AppState.logLevel;
                AppUtils.log("AppSetup", "AppConfig setted up");
                // firebaseReady is set before tryNavigate runs, so the navigation check sees setup
                // as finished.
                a.firebaseReady = true;
                a.videoReady = result;
                a.tryNavigate();
                return;
            }
            default: {
                Intent next;
                if (result.booleanValue()) {
                    next = new Intent(a, AppUtils.getHomeActivity());
                } else {
                    next = new Intent(a, LoginActivity.class);
                }
                int v = SplashActivity.SPLASH_VERSION;
                a.startAndFinish(next);
            }
        }
    }

    @Override
    public final void onResponse(String response) {
        int currentMode = this.mode;
    }
}
