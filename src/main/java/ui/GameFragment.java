/*
 * Lists the slots of AppState.selectedGame and tallies them by status into a new GameStats. That
 * GameStats is published as AppState.gameStats before the list is shown. The header's action
 * control opens the results screen.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.games.ListFragment;
import app.games.ResultFragment;
import app.model.Record;
import adapters.GameAdapter;
import in.appsetup.application.R;
import model.GameStats;
import state.AppState;

/** The slots of AppState.selectedGame; a tapped slot goes to ResultCallback kind 3. */
public class GameFragment extends ListFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflateList(inflater, container, AppState.selectedGame.label);
        // A fresh GameStats each time the view is created, so counts never pile up across visits.
        GameStats stats = new GameStats();
        for (Object member : AppState.selectedGame.members) {
            Record slot = (Record) member;
            stats.activeRecords.add(slot);
            // Every slot is listed, but only these four exact statuses are counted; for statuses
            // open, open, result and paused the tallies are open 2, result 1. A null status throws
            // here.
            if (slot.status.equals("pending")) stats.pendingCount++;
            if (slot.status.equals("open")) stats.openCount++;
            if (slot.status.equals("closed")) stats.closedCount++;
            if (slot.status.equals("result")) stats.resultCount++;
        }
        AppState.gameStats = stats;
        // The list action is hidden unless made visible, so only this screen shows it.
        View results = rootView.findViewById(R.id.list_action);
        results.setVisibility(View.VISIBLE);
        results.setOnClickListener(this);
        showList(stats.activeRecords, new GameAdapter(stats.activeRecords, new app.games.ResultCallback(this, 3)));
        return rootView;
    }

    /** The game's Results control opens its result screen. */
    @Override
    public final void onClick(View view) {
        // The four animations are the enter, exit, pop-enter and pop-exit transitions of the
        // opened screen.
        app.games.HomeFragment.openScreen(hostActivity, new ResultFragment(), R.anim.activityslideinright, R.anim.activityslideoutleft,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
