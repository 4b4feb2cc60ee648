/*
 * Ends the splash wait when the splash video finishes playing by calling the activity's
 * onDelayFinished. SplashErrorListener and SplashRunnable kind 0 take the same step.
 */
package app.listeners;

import android.media.MediaPlayer;

import in.appsetup.application.theme1.activities.SplashActivity;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public SplashCompletionListener(SplashActivity a) { this.activity = a; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int i = SplashActivity.SPLASH_VERSION;
        SplashActivity self = activity;
        self.onDelayFinished();
    }
}
