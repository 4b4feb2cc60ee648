/*
 * Entry screen for phone sign-in. onCreate repeats App's analytics setup, copying the
 * data-collection flag and the auth token provider. It then binds the phone, code and flipper
 * views and hands the two buttons to LoginClickListener with modes 0 and 1. sendOtp posts the
 * typed mobile number to the sendOtp endpoint under AppState.baseUrl, and MultiCallback mode 1
 * handles the reply.
 */
package in.appsetup.application.theme1.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import state.AppState;
import common.BaseActivity;

import component.AnalyticsComponent;

import core.CoreApp;

import in.appsetup.application.R;

import interop.AuthInterop;

import app.listeners.LoginClickListener;
import app.listeners.MultiCallback;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import token.AuthTokenProvider;

import util.AppUtils;

public class LoginActivity extends BaseActivity {
    /**
     * Mode given to LoginClickListener for the send-OTP button.
     */
    public static final int DEFAULT_STATE = 0;

    public EditText mobileInput;
    public EditText codeInput;
    public Button sendOtpButton;
    public Button registerButton;
    public ViewFlipper loginFlipper;
    public String verificationId;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // CoreApp is initialized again before the lookup, in the same order App.onCreate uses.
        CoreApp.initialize(this);
        AnalyticsComponent analytics = (AnalyticsComponent) CoreApp.getInstance().get(AnalyticsComponent.class);
        boolean collectionEnabled = analytics.app.isDataCollectionEnabled();
        analytics.tokenProvider = (AuthTokenProvider) analytics.app.get(AuthInterop.class);
        analytics.config.dataCollectionEnabled = collectionEnabled;

        mobileInput = findViewById(R.id.login_phone_input);
        codeInput = findViewById(R.id.login_code_input);
        // The send-OTP button is bound to the view with id register_button, while registerButton
        // uses login_register_button.
        sendOtpButton = findViewById(R.id.register_button);
        registerButton = findViewById(R.id.login_register_button);
        CountryCodePicker ccp = findViewById(R.id.country_code_picker);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        loginFlipper = findViewById(R.id.loginpageflipper);

        sendOtpButton.setOnClickListener(new LoginClickListener(this, DEFAULT_STATE));
        registerButton.setOnClickListener(new LoginClickListener(this, 1));
    }

    /**
     * Hides the keyboard, then sends {"mobile": text} exactly as typed, with no trimming or
     * validation. AppState.baseUrl must already be set by App.onCreate.
     */
    public final void sendOtp() {
        AppUtils.hideKeyboard(this);
        JSONObject data = new JSONObject();
        try {
            data.put("mobile", mobileInput.getText().toString());
            ApiClient.post(this, AppState.baseUrl + "sendOtp", data, new MultiCallback(this, 1));
        } catch (JSONException e) {
            // The only JSON failure possible here is from put, and it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
