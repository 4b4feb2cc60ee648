/*
 * Takes in the deposit screen's server data. showUpiDetails reads the payee UPI id, a picture URL
 * and the minimum deposit into the activity and its views. onResponse loads the deposit list when
 * the reply's code is 1. The values stored here, depositAccount and selectedPosition, are the ones
 * DepositClickListener checks and sends on submit.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import clicks.ButtonClickListener;

import state.AppState;
import core.ResponseCallback;

import in.appsetup.application.theme1.activities.DepositActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class DepositUpiCallback implements ResponseCallback {
	public final DepositActivity activity;

	public DepositUpiCallback(DepositActivity depositActivity) {
		this.activity = depositActivity;
	}

	public final void showUpiDetails(String str) {
		DepositActivity depositActivity = this.activity;
		int logLevel = AppState.logLevel;
		AppUtils.log("AppSetup", str);
		// A null string, or one of ten characters or fewer, is ignored and leaves the screen as it
		// was.
		if (str != null && str.length() > 10) {
			try {
				JSONObject jSONObject = new JSONObject(str);
				depositActivity.depositAccount = jSONObject.getString("upi_id");
				String string = jSONObject.getString("image_url"); 
				// A missing min_deposit falls back to 100; that value then appears in the amount
				// hint and is the floor for submitted amounts.
				depositActivity.selectedPosition = jSONObject.optInt("min_deposit", 100);
				depositActivity.amountInput.setHint(
						depositActivity.getString(2131951685) + " " 
										+ AppState.currencySymbol 
										+ depositActivity.selectedPosition);
				// The picture at image_url is fetched with Glide and shown in depositBackButton.
				com.bumptech.glide.RequestManager loadImage = com.bumptech.glide.Glide
						.with(depositActivity);
				loadImage.getClass();
				new com.bumptech.glide.RequestBuilder(
								loadImage.glide, 
								loadImage, 
								Drawable.class, 
								loadImage.context)
						.load(string)
						.into(depositActivity.depositBackButton);
				depositActivity.depositTitle.setText("UPI: " + depositActivity.depositAccount);
				depositActivity.depositHeaderIcon.setOnClickListener(
						new ButtonClickListener(this, 5));
			} catch (JSONException e) {
				AppState.crashlytics.recordException(e);
				// Unlike onResponse, a malformed reply here is recorded and then rethrown as an
				// unchecked exception instead of being swallowed.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public final void onResponse(String str) {
		// The loader is hidden before parsing, so it goes away even when the reply is malformed.
		AppUtils.hideLoader();
		int logLevel = AppState.logLevel;
		DepositActivity depositActivity = this.activity;
		AppUtils.log("AppSetup", str);
		try {
			JSONObject jSONObject = new JSONObject(str);
			// Any code other than 1 shows the server's msg instead; a missing code or msg ends in
			// the catch below.
			if (jSONObject.getInt("code") == 1) {
				DepositActivity.populateDeposits(depositActivity, jSONObject);
			} else {
				AppUtils.showToast(depositActivity, jSONObject.getString("msg"), 2, 0);
			}
		} catch (JSONException e) {
			AppState.crashlytics.recordException(e);
			e.printStackTrace();
		}
	}

	@Override
	public final void onResult(Boolean bool) {
	}
}
