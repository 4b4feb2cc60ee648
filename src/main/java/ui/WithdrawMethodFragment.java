/*
 * Lets the user pick a withdraw method from the config's types and send it to saveWithdrawMethod.
 * The spinner shows AppState.withdrawTypeLabels and maps the chosen position to
 * AppState.withdrawTypes. For "account" the bank fields are shown and the UPI input hidden; any
 * other type does the opposite. The save click builds the request from the fields that are
 * visible.
 */
package ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONException;
import org.json.JSONObject;

import in.appsetup.application.R;
import network.ApiClient;
import state.AppState;
import util.AppUtils;

/**
 * Chooses the withdraw method among the config's types and saves it with its details: the bank
 * account fields for "account", the single input otherwise. MultiCallback kind 9 takes the answer.
 */
public class WithdrawMethodFragment extends base.BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Set only by onItemSelected; it stays null until the spinner reports a selection.
     */
    public String selectedMethod;
    public JSONObject accountDetails = new JSONObject();
    public EditText upiInput, accountInput, holderInput, ifscInput;
    public View rootView, accountFields;
    public Activity hostActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_withdraw_method, container, false);
        hostActivity = requireOwnerActivity();
        upiInput = rootView.findViewById(R.id.upi_input);
        accountInput = rootView.findViewById(R.id.acc_no_input);
        holderInput = rootView.findViewById(R.id.acc_holder_input);
        ifscInput = rootView.findViewById(R.id.ifsc_input);
        accountFields = rootView.findViewById(R.id.account_fields);
        Spinner methods = rootView.findViewById(R.id.method_spinner);
        // The adapter uses the labels while onItemSelected indexes withdrawTypes, so both config
        // arrays must have the same length and order.
        methods.setAdapter(new ArrayAdapter<>(hostActivity, R.layout.spinner_item, AppState.withdrawTypeLabels));
        methods.setOnItemSelectedListener(this);
        rootView.findViewById(R.id.save_method).setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedMethod = AppState.withdrawTypes[position];
        // The two inputs always switch together, so exactly one set of fields is visible.
        accountFields.setVisibility(selectedMethod.equals("account") ? View.VISIBLE : View.GONE);
        upiInput.setVisibility(selectedMethod.equals("account") ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onClick(View view) {
        JSONObject body = new JSONObject();
        try {
            // accountDetails is rebuilt on every save, even when another method is chosen, so it
            // always mirrors the current field text.
            accountDetails = new JSONObject().put("acc_no", accountInput.getText().toString())
                    .put("acc_holder_name", holderInput.getText().toString()).put("ifsc_code", ifscInput.getText().toString());
            body.put("user_id", AppState.session.userId);
            body.put("method", selectedMethod);
            // For "account", details is the bank JSON serialized to a string, not a nested object,
            // e.g. "{\"acc_no\":\"123\",...}"; for other methods it is the single input's text.
            body.put("details", selectedMethod.equals("account") ? accountDetails.toString() : upiInput.getText().toString());
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
        }
        // The loader stays up until the answer arrives; ApiClient hides it on failure.
        AppUtils.showLoader(hostActivity);
        ApiClient.post(hostActivity, AppState.baseUrl + "saveWithdrawMethod", body, new app.listeners.MultiCallback(this, 9));
    }
}
