/*
 * Registration form screen that binds the name, email and password inputs. It keeps the "mobile"
 * intent extra in mobileNumber and passes this activity to ButtonClickListener with mode 6 for the
 * register button.
 */
package in.appsetup.application.theme1.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import clicks.ButtonClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import common.BaseActivity;

import in.appsetup.application.R;

public class RegisterActivity extends BaseActivity {

    public EditText nameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public String mobileNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so mobileNumber may be null.
            mobileNumber = intent.getStringExtra("mobile");
        }

        nameInput = findViewById(R.id.register_name_input);
        emailInput = findViewById(R.id.register_email_input);
        passwordInput = findViewById(R.id.register_password_Input);

        CountryCodePicker ccp = findViewById(R.id.country_code_picker);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        ViewFlipper loginFlipper = findViewById(R.id.loginpageflipper);


        // This register_button id resolves within activity_register, not within the login layout,
        // which uses the same id for its send button.
        Button registerButton  = findViewById(R.id.register_button);
        registerButton.setOnClickListener(new ButtonClickListener(this, 6));

    }
}
