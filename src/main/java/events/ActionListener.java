/*
 * Serves two sources, and the callback that fires decides how target is cast. onRefresh expects a
 * PlayHistoryFragment and reloads it with its current filters. A dialog click expects a
 * BetEntryFragment.
 */
package events;

import android.content.DialogInterface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.games.BetEntryFragment;
import app.games.PlayHistoryFragment;

/** kind 1: play history pulled to refresh; 2: a digit picked for the bet entry's number. */
public final class ActionListener implements SwipeRefreshLayout.OnRefreshListener, DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        PlayHistoryFragment fragment = (PlayHistoryFragment) target;
        // Reloading with the saved filters keeps the chosen type and game across a pull.
        fragment.loadPlayHistory(fragment.typeFilter, fragment.gameFilter);
    }

    @Override
    public void onClick(DialogInterface dialog, int digit) {
        ((BetEntryFragment) target).numberInput.append(String.valueOf(digit));
    }
}
