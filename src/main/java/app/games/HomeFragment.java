/*
 * Home screen for both themes, with six entry buttons, a support button run by PanelClickListener,
 * and a games list. The games come from a getGames request, whose answer returns to onResponse.
 * Deposit starts DepositActivity, while the other entries put a new screen in the game container
 * through openScreen, which other fragments also call. handleBack lets the host close the support
 * panel before its usual back handling.
 */
package app.games;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.GameAdapter;
import app.model.Group;
import app.model.Record;
import common.BaseActivity;
import core.ResponseCallback;
import fragments.FragmentTransaction;
import in.appsetup.application.R;
import in.appsetup.application.theme1.activities.DepositActivity;
import network.ApiClient;
import state.AppState;
import ui.PanelClickListener;
import util.AppUtils;

/** Home of both themes: the games list, and one control for each screen the home opens. */
public class HomeFragment extends base.BaseFragment implements View.OnClickListener, ResponseCallback {
    public View rootView;
    public BaseActivity hostActivity;
    public RecyclerView gamesList;
    /**
     * Replaced with a new list on each successful answer.
     */
    public ArrayList games = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        hostActivity = requireOwnerActivity();
        gamesList = rootView.findViewById(R.id.games_list);
        gamesList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        int[] entries = {R.id.home_deposit, R.id.home_wallet, R.id.home_play_history, R.id.home_result_history,
                R.id.home_notifications, R.id.home_statement};
        for (int id : entries) rootView.findViewById(id).setOnClickListener(this);
        rootView.findViewById(R.id.home_support).setOnClickListener(new PanelClickListener(this));
        // The body is null, and the answer comes back to this fragment. Until then the list has no
        // adapter.
        ApiClient.post(hostActivity, AppState.baseUrl + "getGames", null, this);
        return rootView;
    }

    /** Closes the support panel if it is open, and says whether it did. */
    public final boolean handleBack() {
        // A null panel, or one already detached, leaves nothing to close, so false is returned.
        if (AppUtils.panel == null || AppUtils.panel.getParent() == null) return false;
        ((ViewGroup) AppUtils.panel.getParent()).removeView(AppUtils.panel);
        // Clearing the static reference keeps a later back from removing the panel again.
        AppUtils.panel = null;
        return true;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Deposit is a separate activity rather than a screen in the container, so it returns
        // before openScreen.
        if (id == R.id.home_deposit) {
            hostActivity.startActivity(new Intent(hostActivity, DepositActivity.class));
            return;
        }
        // Any id not matched above falls through to StatementFragment, the home_statement button.
        base.BaseFragment screen = id == R.id.home_wallet ? new WalletFragment()
                : id == R.id.home_play_history ? new PlayHistoryFragment()
                : id == R.id.home_result_history ? new ResultHistoryFragment()
                : id == R.id.home_notifications ? new NotificationFragment() : new ui.StatementFragment();
        openScreen(hostActivity, screen, R.anim.activityslideinright, R.anim.activityslideoutleft, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** Opens a screen over the home, in the game container, on the back stack. */
    public static void openScreen(BaseActivity activity, base.BaseFragment screen, int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = new FragmentTransaction(activity.getSupportFragmentManager());
        // The animations are set before replace, the step they animate. Adding to the back stack
        // lets back return to home.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.addToBackStack();
        transaction.replace(R.id.container_game, screen);
        transaction.commit(false);
    }

    /** The games answer: each game with its slots of today. */
    @Override
    public final void onResponse(String response) {
        AppUtils.log("GameTrace_getGames", response);
        try {
            JSONObject answer = new JSONObject(response);
            // A code other than 1 shows the backend's msg as a toast and leaves the list as it
            // was.
            if (answer.getInt("code") != 1) {
                AppUtils.showToast(hostActivity, answer.getString("msg"), 2, 0);
                return;
            }
            // A fresh list is built so a repeated answer does not append to the old games.
            games = new ArrayList();
            JSONArray data = answer.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                Group game = new Group();
                game.label = data.getJSONObject(i).getString("name");
                game.members = new ArrayList();
                JSONArray slots = data.getJSONObject(i).getJSONArray("slots");
                for (int j = 0; j < slots.length(); j++) {
                    Record slot = new Record();
                    slot.name = slots.getJSONObject(j).getString("name");
                    slot.status = slots.getJSONObject(j).getString("status");
                    // optString gives "" when a slot has no result yet, which GameAdapter hides.
                    // The other fields are required, and a missing one aborts the whole parse.
                    slot.result = slots.getJSONObject(j).optString("result");
                    slot.closeTime = slots.getJSONObject(j).getString("close_time");
                    // Each slot carries its game's name as summary, which BetSelectFragment shows
                    // in its title.
                    slot.summary = game.label;
                    game.members.add(slot);
                }
                games.add(game);
            }
            // The adapter is only set after the whole answer parses. If the parse fails, the list
            // keeps its earlier adapter.
            gamesList.setAdapter(new GameAdapter(games, new app.listeners.MultiCallback(this, 4)));
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
        }
    }

    @Override
    public final void onResult(Boolean result) {
    }
}
