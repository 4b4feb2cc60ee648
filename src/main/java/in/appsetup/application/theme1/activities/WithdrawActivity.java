/*
 * Shows the signed-in user's saved withdrawal destination and a list of their past withdrawals.
 * onCreate binds the views, builds a details string from the session's withdraw method and
 * details, attaches the click and back handlers, and posts the user id with type Withdraw to the
 * transactions URL. loadWithdrawals turns a response's data array into Config entries, gives them
 * to a new DepositAdapter on the recycler and switches between the list and the empty-state views.
 * It reads the recycler and empty-state views that onCreate assigns, so onCreate must have run
 * first.
 */
package in.appsetup.application.theme1.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.appsetup.application.R;

import app.listeners.MultiCallback;
import app.listeners.WithdrawClickListener;

import app.model.Config;

import setup.AppInitializer;

import actions.ItemSpacing;

import java.util.ArrayList;

import fragments.DepositCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.DepositAdapter;

import network.ApiClient;

import state.AppState;
import common.BaseActivity;

public class WithdrawActivity extends BaseActivity {

    public EditText inputField;
    public Button submitButton;
    public TextView emptyLabel, detailsText;
    public ImageView emptyImage;
    public RecyclerView recycler;
    public String details;

    /**
     * Replaced with a new list on every loadWithdrawals call rather than appended to, so entries
     * from an earlier response never linger.
     */
    public ArrayList withdrawals = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInitializer.initialize(this);

        setContentView(R.layout.activity_withdraw);

        inputField = findViewById(R.id.input_field);
        submitButton = findViewById(R.id.sumit_button);
        emptyLabel = findViewById(R.id.text_emptydata);
        detailsText = findViewById(R.id.text_details);
        emptyImage = findViewById(R.id.image_emptydata);

        recycler = findViewById(R.id.recycler_withdraw);
        recycler.setLayoutManager(new LinearLayoutManager(1));

        String[] types = AppState.withdrawTypes;
        // Position of the user's withdraw method among the known types, -1 if it is not listed
        int methodIndex = -1;

        // Compares with equals and stops at the first match, so a duplicated type resolves to its
        // earlier index; the index is then used into withdrawTypeLabels, which is read as parallel
        // to withdrawTypes.
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals((String) AppState.session.withdrawMethod)) {
                methodIndex = i;
                break;
            }
        }

        inputField.setHint(getString(R.string.amount) + " " + AppState.currencySymbol + AppState.currencyCode);

        View backButton =  findViewById(R.id.button_back);
        // The listener is attached only when the layout shows the back button; a hidden button
        // gets no click handler.
        if (backButton.getVisibility() == View.VISIBLE) backButton.setOnClickListener(new WithdrawClickListener(this, 0));

        // For the account method the details are a JSON string holding acc_no, acc_holder_name and
        // ifsc_code; every other method shows its details as plain text after the label.
        if ( ((String)AppState.session.withdrawMethod).equals("account")) {

            try {

                JSONObject data = new JSONObject((String) AppState.session.withdrawDetails);

                String accountNo = data.getString("acc_no");
                String holderName = data.getString("acc_holder_name");
                String ifscCode = data.getString("ifsc_code");

                // For example, label L with acc_no 123, acc_holder_name A and ifsc_code X gives
                // four lines: L, Acc: 123, Holder Name: A, IFSC: X.
                details = AppState.withdrawTypeLabels[methodIndex] + "\nAcc: " + accountNo + "\nHolder Name: " + holderName + "\nIFSC: " + ifscCode;
                detailsText.setText(details);

            } catch (JSONException exception) {
                // A missing key or malformed JSON is recorded and then rethrown unchecked, so
                // onCreate stops here and no submit handler or request is set up.
                AppState.crashlytics.recordException(exception);
                throw new RuntimeException(exception);
            }

        } else {

            // For example, label L with details d is shown as L: d.
            details = AppState.withdrawTypeLabels[methodIndex] + ": " + (String) AppState.session.withdrawDetails;
            detailsText.setText(details);
        }
        submitButton.setOnClickListener(new WithdrawClickListener(this, 1));

        // Unlike the account-details parse, a put failure here is only logged, and the request is
        // still sent with whatever fields were added.
        JSONObject request = new JSONObject();
        try {
            // The same user id is sent under both u_id and user_id.
            request.put("u_id", AppState.session.userId);
            request.put("user_id", (String) AppState.session.userId);
            request.put("type", "Withdraw");

        } catch (JSONException exception) {
            AppState.crashlytics.recordException(exception);
            exception.printStackTrace();
        }
        ApiClient.post(this, AppState.getTransactionsUrl(), request, new MultiCallback(this, 3));

        getBackDispatcher().addCallback(this, new DepositCallback(this, 2));
    }

    /**
     * Throws JSONException when data is missing or any entry lacks one of the keys read; in that
     * case the list keeps the entries parsed before the failure and no new adapter is set.
     */
    public static void loadWithdrawals(WithdrawActivity activity, JSONObject response) throws JSONException {

        activity.withdrawals = new ArrayList<Config>();
        JSONArray infoArray = response.getJSONArray("data");

        for (int i = 0; i < infoArray.length(); i++) {
            JSONObject dataObj = infoArray.getJSONObject(i);
            Config bankAccountData = new Config();
            bankAccountData.account = dataObj.getString("account");
            bankAccountData.amount = dataObj.getString("amount");
            dataObj.getString("method");
            bankAccountData.referenceId = dataObj.getString("reference_id");
            bankAccountData.type = dataObj.getString("type");
            bankAccountData.status = dataObj.getString("status");
            bankAccountData.time = dataObj.getString("time");
            activity.withdrawals.add(bankAccountData);
        }

        // A fresh adapter over the new list is set on each call, so the recycler shows only the
        // latest response.
        DepositAdapter depositAdapter = new DepositAdapter(activity.withdrawals, new ItemSpacing(22), 1);
        activity.recycler.setAdapter(depositAdapter);

        // A non-empty list shows the recycler and hides both empty-state views; an empty one hides
        // the recycler and the label and shows only the empty-state image.
        if (!activity.withdrawals.isEmpty()) {
            activity.emptyLabel.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.GONE);
            activity.recycler.setVisibility(View.VISIBLE);
        }
        if (activity.withdrawals.isEmpty()) {
            activity.emptyLabel.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.VISIBLE);
            activity.recycler.setVisibility(View.GONE);
        }
    }
}
