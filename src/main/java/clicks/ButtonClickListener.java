/*
 * Handles several buttons, each cast by kind. Kind 5 expects a DepositUpiCallback target, 6 a
 * RegisterActivity, 9 a LoginActivity, and any other kind a BetEntryFragment. A target of the
 * wrong type throws ClassCastException on click.
 */
package clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.games.BetEntryFragment;
import app.listeners.DepositUpiCallback;
import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.RegisterActivity;
import network.ApiClient;
import state.AppState;
import util.AppUtils;

/** kind 5 copies the UPI id, 6 registers, 9 sends a new OTP, 10 adds the entered bet. */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                DepositUpiCallback callback = (DepositUpiCallback) target;
                // Puts the activity's depositAccount on the system clipboard under the label
                // "UPI".
                ClipboardManager clipboard = (ClipboardManager) callback.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("UPI", callback.activity.depositAccount));
                AppUtils.showToast(callback.activity, "UPI ID copied", 1, 0);
                return;
            }
            case 6: {
                RegisterActivity activity = (RegisterActivity) target;
                JSONObject body = new JSONObject();
                try {
                    // Name and email are trimmed, but the password is sent as typed, so spaces in
                    // it count.
                    body.put("name", activity.nameInput.getText().toString().trim());
                    body.put("email", activity.emailInput.getText().toString().trim());
                    body.put("password", activity.passwordInput.getText().toString());
                    body.put("mobile", activity.mobileNumber);
                } catch (JSONException e) {
                    // A JSON failure throws instead of sending a partial registration.
                    throw new RuntimeException(e);
                }
                AppUtils.showLoader(activity);
                // The answer goes to ResultCallback kind 28 with the activity.
                ApiClient.post(activity, AppState.baseUrl + "register", body, new app.games.ResultCallback(activity, 28));
                return;
            }
            case 9:
                ((LoginActivity) target).sendOtp();
                return;
            // Every kind other than 5, 6 and 9 runs the bet check, not only kind 10.
            default: {
                BetEntryFragment fragment = (BetEntryFragment) target;
                String number = fragment.numberInput.getText().toString();
                String amount = fragment.amountInput.getText().toString();
                // The number must have exactly maxLength characters.
                if (number.length() != fragment.maxLength) {
                    AppUtils.showToast(fragment.context, "Please enter a " + fragment.maxLength + " digit number", 2, 0);
                } else if (!amount.matches("\\d{1,10}") || Long.parseLong(amount) <= 0 || Long.parseLong(amount) > Integer.MAX_VALUE) {
                    AppUtils.showToast(fragment.context, "Please enter amount", 2, 0);
                } else {
                    fragment.submitBet(number, amount);
                }
            }
        }
    }
}
