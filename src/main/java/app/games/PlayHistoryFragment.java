/*
 * Shows the signed-in user's bet history with type tabs and a game spinner. onCreateView binds the
 * views, hides one view for users without role 1, and wires the tabs to FilterTabListener and
 * pull-to-refresh to events.ActionListener. It then starts the first load with both filters at
 * All. loadPlayHistory posts getPlayHistory with the user id, type, game and a limit of 25, shows
 * the loading text meanwhile, and hands the answer to MultiCallback kind 6. loadHistory parses a
 * response's data array into model.Bet items, installs a new adapter, and then shows either the
 * list or the empty image.
 */
package app.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selection.GameSelectListener;

public class PlayHistoryFragment extends base.BaseFragment {
    public View rootView;
    public Context context;
    /**
     * Null until loadHistory first builds one; FilterTabListener checks for null before clearing
     * it.
     */
    public adapters.PlayHistoryAdapter adapter;
    /**
     * selectedButton is the highlighted tab. It starts as allButton and is moved by
     * FilterTabListener.
     */
    public Button pattiButton, allButton, jodiButton, singleButton, selectedButton;
    public ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView loadingText;
    public ImageView emptyImage;
    /**
     * These hold the filters last given to loadPlayHistory, where null or empty arguments become
     * All.
     */
    public String typeFilter = "All";
    public String gameFilter = "All";
    public Spinner gameSpinner;
    public String selectedGame;

    /**
     * Rebuilds items from the response's data array. A missing key or field throws JSONException
     * to the caller, which leaves items holding only the rows parsed so far and keeps the old
     * adapter.
     */
    public static void loadHistory(PlayHistoryFragment fragment, JSONObject response) throws JSONException {
        fragment.items = new ArrayList();
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject2 = data.getJSONObject(i);
            model.Bet bet = new model.Bet();
            jsonObject2.getString("id");
            bet.playerName = jsonObject2.getString("name");
            String betType = jsonObject2.getString("baji_type").toUpperCase();
            if (betType == null) {
                throw new NullPointerException("Name is null");
            }
            // baji type name to its numeric code
            int no;
            if (betType.equals("SINGLE")) {
                no = 1;
            } else if (betType.equals("JODI")) {
                no = 2;
            } else if (betType.equals("PATTI")) {
                no = 3;
            } else {
                // Any name other than the four throws IllegalArgumentException, which ends the
                // whole parse; for example, "cp" becomes "CP" after toUpperCase and maps to 4.
                if (!betType.equals("CP")) {
                    throw new IllegalArgumentException("No enum constant in.appsetup.application.theme1.model.BajiType."
                            .concat(betType));
                }
                no = 4;
            }
            bet.bajiType = no;
            bet.baji = jsonObject2.getString("baji");
            bet.status = jsonObject2.getString("status");
            bet.number = jsonObject2.getString("number");
            bet.amount = jsonObject2.getString("amount");
            // won is read only for rows whose raw status is "win", so other rows need no won
            // field. This check must run before that status is capitalised below.
            if (bet.status.equals("win")) {
                bet.won = jsonObject2.getString("won");
            }
            bet.time = jsonObject2.getString("time");
            bet.msg = jsonObject2.getString("msg");
            // Only the lowercase server values lose and win are capitalised; any other status
            // passes unchanged, which is the value onItemClick compares with "Rejected".
            if (bet.status.equals("lose")) {
                bet.status = "Lose";
            }
            if (bet.status.equals("win")) {
                bet.status = "Win";
            }
            fragment.items.add(bet);
        }
        // Callback kind 0 makes a "Rejected" bet show its reason dialog through onItemClick.
        adapters.PlayHistoryAdapter adapter = new adapters.PlayHistoryAdapter(fragment.items, new ResultCallback(fragment, 0), 0);
        fragment.adapter = adapter;
        fragment.recyclerView.setAdapter(adapter);
    
        // The two checks exclude each other: a non-empty list shows the RecyclerView, and an empty
        // one shows emptyImage instead. loadingText is hidden either way.
        if (!fragment.items.isEmpty()) {
            fragment.loadingText.setVisibility(8);
            fragment.emptyImage.setVisibility(8);
            fragment.recyclerView.setVisibility(0);
        }
    
        if (fragment.items.isEmpty()) {
            fragment.loadingText.setVisibility(8);
            fragment.emptyImage.setVisibility(0);
            fragment.recyclerView.setVisibility(8);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater mInflater, ViewGroup mContainer) {
        this.rootView = mInflater.inflate(2131492922, mContainer, false);
        this.context = this.requireOwnerContext();
        this.loadingText = (TextView) rootView.findViewById(2131296668);
        this.emptyImage = (ImageView) rootView.findViewById(2131296560);
        this.recyclerView = (RecyclerView) rootView.findViewById(2131296822);
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(2131296928);
        this.singleButton = (Button) rootView.findViewById(2131296883);
        this.jodiButton = (Button) rootView.findViewById(2131296644);
        this.pattiButton = (Button) rootView.findViewById(2131296802);
        this.allButton = (Button) rootView.findViewById(2131296411);
        // The view is hidden unless TextFormatter.hasRole reports role 1 for userRole.
        if (!format.TextFormatter.hasRole(state.AppState.userRole, 1)) {
            this.rootView.findViewById(2131296969).setVisibility(View.GONE);
        }
        this.selectedButton = this.allButton;
        this.gameSpinner = (Spinner) rootView.findViewById(2131296900);
        setupSpinner();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.singleButton.setOnClickListener(new FilterTabListener(this, 0));
        this.jodiButton.setOnClickListener(new FilterTabListener(this, 1));
        this.pattiButton.setOnClickListener(new FilterTabListener(this, 2));
        this.allButton.setOnClickListener(new FilterTabListener(this, 3));
        this.refreshLayout.setOnRefreshListener(new events.ActionListener(this, 1));
        // The first load uses the field defaults, All for type and All for game.
        loadPlayHistory(this.typeFilter, this.gameFilter);
        return this.rootView;
    }

    public final void setupSpinner() {
        // The spinner lists state.AppState.gameNames, and each selection goes to
        // GameSelectListener kind 2.
        ArrayAdapter arrayAdapter = new ArrayAdapter(state.AppState.currentActivity, 2131493024, state.AppState.gameNames);
        arrayAdapter.setDropDownViewResource(2131493023);
        gameSpinner.setAdapter(arrayAdapter);
        gameSpinner.setOnItemSelectedListener(new GameSelectListener(this, 2));
    }

    public final void loadPlayHistory(String typeFilter, String gameFilter) {
        // The stored filters fall back to All for null or empty input. The request body below puts
        // the arguments themselves.
        this.typeFilter = typeFilter != null && !typeFilter.isEmpty() ? typeFilter : "All";
        this.gameFilter = gameFilter != null && !gameFilter.isEmpty() ? gameFilter : "All";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", state.AppState.session.userId);
            jsonObject.put("user_id", state.AppState.session.userId);
            jsonObject.put("type", typeFilter);
            jsonObject.put("limit", 25);
            jsonObject.put("game_id", gameFilter);
        } catch (JSONException e) {
            state.AppState.crashlytics.recordException(e);
            e.printStackTrace();
        }
        // The loading text shows while the list and empty image stay hidden until the answer
        // arrives.
        this.loadingText.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyImage.setVisibility(View.GONE);
        util.AppUtils.log("GameTrace_getPlayHistory", jsonObject.toString());
        // The URL is baseUrl followed by getPlayHistory.
        ApiClient.post(this.context, text.StringUtils.concat(new StringBuilder(), state.AppState.baseUrl, "getPlayHistory"), jsonObject, new app.listeners.MultiCallback(this, 6));
    }
}
