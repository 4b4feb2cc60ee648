/*
 * Lists past results of all games, with pull to refresh. load posts getResultHistory with an empty
 * body. loadResults reads the answer's data array and reuses ResultFragment's row builder.
 */
package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.NotificationAdapter;
import network.ApiClient;
import state.AppState;

/** Past results of all games, answered through ResultCallback's default kind; pull to refresh. */
public class ResultHistoryFragment extends ListFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing load makes it run now and again on every pull.
        return inflateList(inflater, container, "Result History", this::load);
    }

    public final void load() {
        ApiClient.post(context, AppState.baseUrl + "getResultHistory", new JSONObject(), new ResultCallback(this, 5));
    }

    public static void loadResults(ResultHistoryFragment fragment, JSONObject response) throws JSONException {
        // An answer without a data array throws JSONException to the caller, and the list is not
        // changed.
        fragment.showList(ResultFragment.results(response.getJSONArray("data")), new NotificationAdapter());
    }
}
