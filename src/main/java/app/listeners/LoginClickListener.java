/*
 * Handles the login screen's two buttons. Mode 0 asks for a one-time password for the typed mobile
 * number. Any other mode submits the typed code with the mobile number and the verificationId that
 * MultiCallback kind 1 stored from the send reply, so a check has to follow a successful send. The
 * verify reply goes to ResultCallback with code 23.
 */
package app.listeners;

import android.view.View;

import network.ApiClient;

import app.games.ResultCallback;

import state.AppState;

import in.appsetup.application.theme1.activities.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class LoginClickListener implements View.OnClickListener {
	public final LoginActivity activity;
	public final int mode;

	public LoginClickListener(LoginActivity loginActivity, int i) {
		this.mode = i;
		this.activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		LoginActivity loginActivity = this.activity;
		switch (this.mode) {
			case 0:
				// At least ten characters are needed; "987654321" (nine) is refused with a toast.
				if (loginActivity.mobileInput.getText() != null && 
					loginActivity.mobileInput.getText().toString().length() > 9) {
					loginActivity.sendOtp();
					return;
				} else {
					AppUtils.showToast(loginActivity, "Please enter a valid mobile number", 2, 1);
				}
				break;
			default:
				// The code needs at least six characters; "12345" is refused and "123456" goes on
				// to the request.
				if (loginActivity.codeInput.getText() != null && 
					loginActivity.codeInput.getText().toString().length() > 5) {
					AppUtils.showLoader(loginActivity);
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("mobile", loginActivity.mobileInput.getText().toString());
						jsonObject.put("otp", loginActivity.codeInput.getText().toString());
						jsonObject.put("hash", loginActivity.verificationId);
						ApiClient.post(loginActivity, 
								AppState.baseUrl + 
								"verifyOtp", 
								jsonObject, 
								new ResultCallback((Object) loginActivity, 23));
						return;
					} catch (JSONException e) {
						throw new RuntimeException(e);
					}
				} else {
					AppUtils.showToast(loginActivity, "Please enter valid number", 2, 1);
					return;
				}
		}
	}
}
