/*
 * Counts down the wait before a new one-time password can be requested. It writes the remaining
 * seconds into the login screen's titleText and enables that text when time runs out;
 * MultiCallback kind 1 disables it before starting the timer.
 */
package app.listeners;

import android.os.CountDownTimer;

import in.appsetup.application.theme1.activities.LoginActivity;

/**
 * Countdown timer for resend OTP, 90 seconds in 1-second ticks.
 */
public final class OtpCountdownTimer extends CountDownTimer {
	public final LoginActivity activity;

	public OtpCountdownTimer(LoginActivity loginActivity) {
		super(90000L, 1000L);
		this.activity = loginActivity;
	}

	@Override
	public final void onFinish() {
		LoginActivity loginActivity = this.activity;
		loginActivity.titleText.setText("Re-send One time Password");
		loginActivity.titleText.setEnabled(true);
	}

	@Override
	public final void onTick(long j) {
		// Integer division drops the fraction, so 45,900 ms left shows "Wait 45 sec to resend".
		this.activity.titleText.setText("Wait " + (j / 1000) + " sec to resend");
	}
}
