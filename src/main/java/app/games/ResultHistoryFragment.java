package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.NotificationAdapter;
import app.model.Triple;
import network.ApiClient;
import state.AppState;

/** Past results of all games, answered through ResultCallback's default kind; pull to refresh. */
public class ResultHistoryFragment extends ListFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflateList(inflater, container, "Result History");
        refreshLayout.setOnRefreshListener(this::load);
        load();
        return rootView;
    }

    public final void load() {
        ApiClient.post(context, AppState.baseUrl + "getResultHistory", new JSONObject(), new ResultCallback(this, 5));
    }

    public static void loadResults(ResultHistoryFragment fragment, JSONObject response) throws JSONException {
        ArrayList results = new ArrayList();
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            Triple result = new Triple();
            result.first = data.getJSONObject(i).getString("game") + " > Baji " + data.getJSONObject(i).getString("baji");
            result.second = data.getJSONObject(i).getString("result");
            result.third = data.getJSONObject(i).getString("time");
            results.add(result);
        }
        fragment.showList(results, new NotificationAdapter());
    }
}
