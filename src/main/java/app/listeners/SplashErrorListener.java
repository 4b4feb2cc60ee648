/*
 * Ends the splash wait when the video fails. It logs the MediaPlayer what and extra codes and
 * calls onDelayFinished, so a failed video still lets the splash screen move on.
 */
package app.listeners;

import android.media.MediaPlayer;

import state.AppState;

import in.appsetup.application.theme1.activities.SplashActivity;

import util.AppUtils;

public final class SplashErrorListener implements MediaPlayer.OnErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity a) { this.activity = a; }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        int i = SplashActivity.SPLASH_VERSION;
        SplashActivity self = activity;
        int logLevel = AppState.logLevel;
        AppUtils.log("AppSetup", "Splash video error. what=" + what + " extra=" + extra);
        self.onDelayFinished();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, which would run onDelayFinished a second time.
        return true;
    }
}
