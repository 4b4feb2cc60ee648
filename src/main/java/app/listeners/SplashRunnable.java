/*
 * Work posted for the splash screen: kind 0 ends the splash delay, and any other kind runs the
 * session check and navigation.
 */
package app.listeners;

import in.appsetup.application.theme1.activities.SplashActivity;

public final class SplashRunnable implements Runnable {
	public final int kind;
	public final SplashActivity activity;

	public SplashRunnable(SplashActivity splashActivity, int i) {
		this.kind = i;
		this.activity = splashActivity;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				int i = SplashActivity.SPLASH_VERSION;
				this.activity.onDelayFinished();
				return;
			default:
				// The sessionChecked flag lets the check and navigation run only once per
				// activity, however many times this runnable runs.
				if (!this.activity.sessionChecked) {
					this.activity.sessionChecked = true;
					this.activity.checkSessionAndNavigate();
				}
		}
	}
}
