/*
 * Shows one slot's baji with four bet-type buttons and the bets entered so far. A type button
 * opens a BetEntryFragment that owns this fragment and hands each bet back through addBet. The
 * footer appears once any bet exists. Submit packs every bet with the user id into one placeBet
 * request behind a loader.
 */
package app.games;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.PlayHistoryAdapter;
import in.appsetup.application.R;
import model.Bet;
import network.ApiClient;
import state.AppState;
import util.AppUtils;

/** The bet types of one baji, the bets entered for it, and a footer that submits them. */
public class BetSelectFragment extends base.BaseFragment implements View.OnClickListener {
    /**
     * The adapter gets this same list, so addBet only has to add to it and notify.
     */
    public ArrayList items = new ArrayList();
    /**
     * Kept across submits. Each put replaces user_id and bets, so a resubmit sends the current
     * bets only.
     */
    public JSONObject payload = new JSONObject();
    public Handler handler;
    public int openCount, pendingCount, closedCount, resultCount, position;
    /**
     * record and position must be set before the view is created, because onCreateView reads
     * record.summary and position for the title.
     */
    public app.model.Record record;
    public boolean isLast;
    public PlayHistoryAdapter adapter;
    public View rootView, footerView;
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_bet_select, container, false);
        context = requireOwnerContext();
        ((TextView) rootView.findViewById(R.id.bet_select_title)).setText(record.summary + " > Baji " + position);
        int[] types = {R.id.type_single, R.id.type_jodi, R.id.type_patti, R.id.type_cp, R.id.submit_bets};
        for (int id : types) rootView.findViewById(id).setOnClickListener(this);
        RecyclerView list = rootView.findViewById(R.id.bets_list);
        list.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        // Mode 1 puts a remove control on each row. Its taps go to MultiCallback kind 7 with this
        // fragment.
        adapter = new PlayHistoryAdapter(items, new app.listeners.MultiCallback(this, 7), 1);
        list.setAdapter(adapter);
        footerView = rootView.findViewById(R.id.bet_footer);
        // When the view is recreated and the list already holds bets, the footer shows right away.
        footerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        return rootView;
    }

    public final void addBet(Bet bet) {
        items.add(bet);
        adapter.refresh();
        // This needs onCreateView to have run first, since adapter and footerView are set there.
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_bets) {
            submit();
            return;
        }
        // The three named ids map to 1, 2 and 3, and any other id maps to 4, the CP button. For
        // example, type_jodi gives 2.
        int type = id == R.id.type_single ? 1 : id == R.id.type_jodi ? 2 : id == R.id.type_patti ? 3 : 4;
        // Passing this lets the entry screen call addBet. The slide animations play on open and on
        // back.
        HomeFragment.openScreen(requireOwnerActivity(), new BetEntryFragment(this, record, type, position),
                R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
    }

    /** Sends all entered bets in one request; ResultCallback kind 27 shows the answer. */
    private void submit() {
        try {
            // Each bet becomes one object with its game, slot, baji, type name, number and amount.
            JSONArray bets = new JSONArray();
            for (Object item : items) {
                Bet bet = (Bet) item;
                bets.put(new JSONObject().put("game", bet.summary).put("slot", bet.recordName).put("baji", bet.baji)
                        .put("baji_type", text.StringUtils.getBajiTypeName(bet.bajiType)).put("number", bet.number).put("amount", bet.amount));
            }
            payload.put("user_id", AppState.session.userId);
            payload.put("bets", bets);
        } catch (JSONException e) {
            // On a JSON error the request is still sent with whatever the payload holds.
            AppState.crashlytics.recordException(e);
        }
        AppUtils.showLoader(requireOwnerActivity());
        ApiClient.post(context, AppState.baseUrl + "placeBet", payload, new ResultCallback(this, 27));
    }
}
