/*
 * Shows notifications. After building the list it posts getNotification with the user id, and
 * ResultCallback kind 2 gets the answer along with this fragment. There is no pull to refresh, so
 * the list loads once each time the view is created.
 */
package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.NotificationAdapter;
import network.ApiClient;
import state.AppState;

/** The backend's notifications, answered through ResultCallback kind 2. */
public class NotificationFragment extends ListFragment {
    public ArrayList notifications = new ArrayList();
    public NotificationAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflateList(inflater, container, "Notifications");
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", AppState.session.userId);
        } catch (JSONException e) {
            // On a JSON error the request still goes out, with an empty body.
            AppState.crashlytics.recordException(e);
        }
        ApiClient.post(context, AppState.baseUrl + "getNotification", body, new ResultCallback(this, 2));
        return rootView;
    }
}
