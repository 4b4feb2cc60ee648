/*
 * Loads the signed-in user's transactions and shows them as a list. load() posts the request, and
 * pull-to-refresh calls it again. MultiCallback kind 11 receives the answer. showRecords then
 * turns the rows into Config items for a DepositAdapter.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.DepositAdapter;
import app.games.ListFragment;
import app.model.Config;
import network.ApiClient;
import state.AppState;

/** The user's transactions, newest first; pull to refresh. A rejected row shows its reason. */
public class StatementFragment extends ListFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing load as the refresh action makes a pull re-run the same request.
        return inflateList(inflater, container, "Statement", this::load);
    }

    public final void load() {
        JSONObject body = new JSONObject();
        try {
            // The same user id is sent under both u_id and user_id.
            body.put("u_id", AppState.session.userId);
            body.put("user_id", AppState.session.userId);
            body.put("type", "All");
        } catch (JSONException e) {
            // A failed put is only recorded; the request is still sent with whatever fields were
            // added.
            AppState.crashlytics.recordException(e);
        }
        ApiClient.post(context, AppState.getTransactionsUrl(), body, new app.listeners.MultiCallback(this, 11));
    }

    /** Rows as Config; referenceId holds the reason where a row gives one. */
    public static void showRecords(StatementFragment fragment, JSONObject response) throws JSONException {
        // Rows keep the order the server sends them in.
        ArrayList records = new ArrayList();
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            Config record = new Config();
            record.account = row.getString("account");
            record.amount = row.getString("amount");
            // The fallback is evaluated first, so every row must carry reference_id even when it
            // has a reason; a missing key throws JSONException to the caller.
            record.referenceId = row.optString("reason", row.getString("reference_id"));
            record.type = row.getString("type");
            record.status = row.getString("status");
            record.time = row.getString("time");
            records.add(record);
        }
        fragment.showList(records, new DepositAdapter(records, new app.games.ResultCallback(fragment, 6), 1));
    }
}
