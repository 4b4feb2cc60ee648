/*
 * Lists one game's results for AppState.selectedGame, which must be set before the view is
 * created. getResults is posted with the game's label, and loadResults turns the returned array
 * into rows. results also builds the rows for ResultHistoryFragment.
 */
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

/** The results of AppState.selectedGame, answered through ResultCallback kind 1. */
public class ResultFragment extends ListFragment {
    public boolean hasGraphics = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflateList(inflater, container, AppState.selectedGame.label + " Results");
        // The placeholder is shown here, and showList does not hide it.
        placeholderView.setVisibility(View.VISIBLE);
        JSONObject body = new JSONObject();
        try {
            // On a JSON error the request still goes out, with an empty body.
            body.put("game", AppState.selectedGame.label);
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
        }
        ApiClient.post(context, AppState.baseUrl + "getResults", body, new ResultCallback(this, 1));
        return rootView;
    }

    public static void loadResults(ResultFragment fragment, JSONArray data) throws JSONException {
        fragment.showList(results(data), new NotificationAdapter());
    }

    /** Each result as a Triple: its game (when given) and baji, its numbers and its time. */
    static ArrayList results(JSONArray data) throws JSONException {
        ArrayList results = new ArrayList();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            Triple result = new Triple();
            // A row with game "A" and baji "3" gives "A > Baji 3", and without a game it gives
            // "Baji 3". A row missing baji, result or time throws, so no row of that list is
            // shown.
            result.first = (row.has("game") ? row.getString("game") + " > " : "") + "Baji " + row.getString("baji");
            result.second = row.getString("result");
            result.third = row.getString("time");
            results.add(result);
        }
        return results;
    }
}
