/*
 * Starts the splash video once the player is ready. The video is muted and set to play once, so
 * its end reaches the completion listener instead of looping.
 */
package app.listeners;

import android.media.MediaPlayer;

import in.appsetup.application.theme1.activities.SplashActivity;

public final class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    public SplashPreparedListener(SplashActivity a) { this.activity = a; }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int i = SplashActivity.SPLASH_VERSION;
        SplashActivity self = activity;
        mp.setLooping(false);
        mp.setVolume(0f, 0f);
        self.splashVideo.start();
    }
}
