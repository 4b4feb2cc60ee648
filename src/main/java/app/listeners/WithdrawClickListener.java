/*
 * Handles the withdraw screen's clicks. Mode 0 goes back. Any other mode checks the typed amount
 * against AppState's minimum and maximum, then posts a withdraw request with the session's saved
 * method and the activity's details. The reply goes to ResultCallback with code 27.
 */
package app.listeners;

import android.view.View;

import network.ApiClient;

import app.games.ResultCallback;

import state.AppState;

import in.appsetup.application.theme1.activities.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils;

import util.AppUtils;

public final class WithdrawClickListener implements View.OnClickListener {
	public final WithdrawActivity activity;
	public final int mode;

	public WithdrawClickListener(WithdrawActivity withdrawActivity, int i) {
		this.mode = i;
		this.activity = withdrawActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				this.activity.getBackDispatcher().onBackPressed();
				return;
			default:
				WithdrawActivity withdrawActivity = this.activity;
				int amount;
				// An empty field counts as zero and then goes through the same range check.
				if (withdrawActivity.inputField.getText().toString().isEmpty()) {
					amount = 0;
				} else {
					try {
						amount = Integer.parseInt(
								withdrawActivity.inputField.getText().toString()
						);
					} catch (NumberFormatException e) {
						// A decimal or a number too large for an int is no amount.
						AppUtils.showToast(withdrawActivity, "Please enter valid amount", 2, 0);
						return;
					}
				}
				// With a minimum of 500 and a maximum of 10000, "250" gets the minimum toast,
				// "20000" the maximum toast and "750" passes; both bounds are inclusive.
				if (amount < AppState.minWithdraw) {
					AppUtils.showToast(withdrawActivity, "Minimum withdraw is " + AppState.currencySymbol + AppState.minWithdraw, 2, 0);
					return;
				} else if (amount > AppState.maxWithdraw) {
					AppUtils.showToast(withdrawActivity, "Maximum withdraw is " + AppState.currencySymbol + AppState.maxWithdraw, 2, 0);
					return;
				}
				// The text is sent as typed rather than as the parsed int, so "0750" goes out as
				// "0750".
				String amountText = withdrawActivity.inputField.getText().toString();
				JSONObject json = new JSONObject();
				try {
					json.put("u_id", AppState.session.userId);
					json.put("user_id", AppState.session.userId);
					// withdrawMethod is the value MultiCallback kind 9 stores in the session when
					// a method is saved.
					json.put("method", AppState.session.withdrawMethod);
					json.put("account", withdrawActivity.details);
					json.put("amount", amountText);
				} catch (JSONException e) {
					AppState.crashlytics.recordException(e);
					e.printStackTrace();
				}
				AppUtils.showLoader(withdrawActivity);
				ApiClient.post(withdrawActivity,
						StringUtils.concat(new StringBuilder(), 
							AppState.baseUrl, 
							"withdraw"), 
							json, 
							new ResultCallback((Object) withdrawActivity, 27));
				return;
		}
	}
}
