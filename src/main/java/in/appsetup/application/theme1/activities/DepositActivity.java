/*
 * Shows the user's deposit history and a form for a new deposit. onCreate binds the views and
 * wires the back and submit controls to DepositClickListener. It then loads deposit_method_upi.fj
 * through JsonLoader and posts a Deposit transactions request for the current user, each with its
 * own DepositUpiCallback. The static populateDeposits turns a response's data array into Config
 * records, installs a fresh adapter and switches between the list and the empty-state views.
 * AppState.session must be set before this screen opens, since its userId goes into the request.
 */
package in.appsetup.application.theme1.activities;

import actions.ItemSpacing;

import adapters.DepositAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import state.AppState;
import common.BaseActivity;
import common.JsonLoader;

import fragments.DepositCallback;

import in.appsetup.application.R;

import java.util.ArrayList;

import app.listeners.DepositClickListener;
import app.listeners.DepositUpiCallback;

import app.model.Config;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import setup.AppInitializer;

public class DepositActivity extends BaseActivity {
    public ImageView depositBackButton;
    public TextView depositTitle;
    public ImageView depositHeaderIcon;
    public EditText amountInput;
    public EditText referenceInput;
    public Button submitButton;

    public String depositAccount;
    public int selectedPosition;
    /**
     * Holds Config records. populateDeposits replaces this list on every call rather than
     * appending to it.
     */
    public ArrayList deposits = new ArrayList<>();
    public RecyclerView depositList;

    public TextView emptyText;
    public ImageView emptyIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_deposit);

        depositBackButton = findViewById(R.id.deposit_back_button);
        depositTitle = findViewById(R.id.deposit_title_bar);
        depositHeaderIcon = findViewById(R.id.deposit_header_icon);
        amountInput = findViewById(R.id.amount_input);
        referenceInput = findViewById(R.id.reference_input);
        submitButton = findViewById(R.id.deposit_submit);
        emptyText = findViewById(R.id.emptyText);
        emptyIcon = findViewById(R.id.emptyIcon);
        depositList = findViewById(R.id.deposit_list);

        // This control is looked up by a raw resource id. It only gets a listener when it is
        // visible, so a hidden one stays inert.
        View backView = findViewById(2131296429);
        if (backView.getVisibility() == View.VISIBLE)
            backView.setOnClickListener(new DepositClickListener(this, 0));

        depositList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        submitButton.setOnClickListener(new DepositClickListener(this, 1));

        JsonLoader loader = new JsonLoader(this, "deposit_method_upi.fj");
        // A parse failure is recorded to crash reporting and rethrown unchecked, which ends
        // onCreate.
        try {
            loader.load(new DepositUpiCallback(this));
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
            throw new RuntimeException(e);
        }

        // Both u_id and user_id carry the same id. A JSONException here is only recorded and
        // printed, and the request below is still sent with whatever fields were already put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", AppState.session.userId);
            jsonObject.put("user_id", AppState.session.userId);
            jsonObject.put("type", "Deposit");
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
            e.printStackTrace();
        }
        ApiClient.post(this, AppState.getTransactionsUrl(), jsonObject, new DepositUpiCallback(this));

        // Registers DepositCallback with mode 1 on the back dispatcher, bound to this activity as
        // lifecycle owner.
        getBackDispatcher().addCallback(this, new DepositCallback(this, 1));
    }

    /**
     * Expects data shaped like {"data":[{account, amount, method, reference_id, type, status,
     * time}, ...]}. A missing key or a non-object element throws JSONException partway through,
     * which leaves deposits partly filled and the adapter unchanged. The method sets an adapter
     * and view visibilities, so it has to run on the UI thread.
     */
    public static void populateDeposits(DepositActivity activity, JSONObject data) throws JSONException {
        activity.deposits = new ArrayList<>();
        JSONArray depositsObj = data.getJSONArray("data");
        for (int i = 0; i < depositsObj.length(); i++) {
            JSONObject deposit = depositsObj.getJSONObject(i);
            Config record = new Config();
            record.account = deposit.getString("account");
            record.amount = deposit.getString("amount");
            // The method value is not stored, but getString still throws if a record lacks it.
            deposit.getString("method");
            record.referenceId = deposit.getString("reference_id");
            record.type = deposit.getString("type");
            record.status = deposit.getString("status");
            record.time = deposit.getString("time");
            activity.deposits.add(record);
        }

        // A new adapter is built on each call over the fresh list, with ItemSpacing(20) and mode
        // 1.
        DepositAdapter adapter = new DepositAdapter(activity.deposits, new ItemSpacing(20), 1);
        activity.depositList.setAdapter(adapter);

        // With at least one record the list is shown and both empty-state views are hidden. For
        // example, a data array of 3 objects gives 3 rows.
        if (! activity.deposits.isEmpty()){
            activity.emptyText.setVisibility(View.GONE);
            activity.emptyIcon.setVisibility(View.GONE);
            activity.depositList.setVisibility(View.VISIBLE);
        }
        // With zero records the list is hidden and only the empty icon stays visible.
        if (activity.deposits.isEmpty()) {
            activity.emptyText.setVisibility(View.GONE);
            activity.emptyIcon.setVisibility(View.VISIBLE);
            activity.depositList.setVisibility(View.GONE);
        }
    }
}
