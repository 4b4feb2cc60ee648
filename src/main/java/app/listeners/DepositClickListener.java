/*
 * Handles the two clicks on the deposit screen. Mode 0 goes back. Any other mode checks the typed
 * amount and UPI reference, then posts a deposit request. The minimum amount is read from the
 * activity's selectedPosition, which DepositUpiCallback fills from the server's min_deposit
 * (default 100). The payee comes from the activity's depositAccount, so those details must be
 * loaded before a submit can pass. The server's reply goes to ResultCallback with code 29.
 */
package app.listeners;

import android.view.View;

import app.games.ResultCallback;

import network.ApiClient;

import state.AppState;

import in.appsetup.application.theme1.activities.DepositActivity;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringUtils;

import util.AppUtils;

public final class DepositClickListener implements View.OnClickListener {
	public final DepositActivity activity;
	public final int mode;

	public DepositClickListener(DepositActivity depositActivity, int i) {
		this.mode = i;
		this.activity = depositActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				this.activity.getBackDispatcher().onBackPressed();
				return;
			default:
				DepositActivity depositActivity = this.activity;
				// Input shorter than three characters is refused at once with the minimum-deposit
				// toast at the end, without parsing; "99" shows that toast even before any
				// comparison with the minimum.
				if (!depositActivity.amountInput.getText().toString().isEmpty() && 
					depositActivity.amountInput.getText().toString().length() >= 3) {
					int enteredAmount;
					try {
						enteredAmount = Integer.parseInt(depositActivity.amountInput.getText().toString());
					} catch (NumberFormatException e) {
						// A decimal or a number too large for an int is no amount.
						AppUtils.showToast(depositActivity, "Please enter valid amount", 2, 0);
						return;
					}
					// The parsed value must reach the loaded minimum; with a minimum of 100, "150"
					// passes and "0099" parses to 99 and is refused with the toast below.
					if (enteredAmount >= depositActivity.selectedPosition) {
						// The reference needs at least eight characters, so "1234567" is refused
						// and nothing is sent.
						if (depositActivity.referenceInput.getText().toString().isEmpty() || 
							depositActivity.referenceInput.getText().toString().length() < 8) {
							AppUtils.showToast(depositActivity, "Please enter valid UPI reference number", 2, 0);
							return;
						}
						// The amount is sent as the typed text, not the parsed int, so "0150" goes
						// out as "0150".
						String amount = depositActivity.amountInput.getText().toString();
						String reference = depositActivity.referenceInput.getText().toString();
						JSONObject jSONObject = new JSONObject();
						try {
							// The same session user id is sent under both u_id and user_id.
							jSONObject.put("u_id", AppState.session.userId);
							jSONObject.put("user_id", AppState.session.userId);
							jSONObject.put("method", "UPI");
							jSONObject.put("upi_id", depositActivity.depositAccount);
							jSONObject.put("amount", amount);
							jSONObject.put("reference", reference);
						} catch (JSONException e) {
							AppState.crashlytics.recordException(e);
							e.printStackTrace();
						}
						AppUtils.showLoader(depositActivity);
						ApiClient.post(depositActivity, 
								StringUtils.concat(new StringBuilder(), AppState.baseUrl, "deposit"), 
								jSONObject, 
								new ResultCallback(depositActivity, 29));
						return;
					}
					AppUtils.showToast(depositActivity, 
							"Minimum deposit is " + AppState.currencySymbol + depositActivity.selectedPosition, 
							2, 0);
					return;
				}
				AppUtils.showToast(depositActivity, "Minimum deposit is " + AppState.currencySymbol + depositActivity.selectedPosition, 2, 0);
		}
	}
}
