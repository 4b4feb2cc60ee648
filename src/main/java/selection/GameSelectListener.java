/*
 * Keeps PlayHistoryFragment's selectedGame in step with its game spinner, and asks the fragment
 * for a new history only when the choice differs from its gameFilter.
 */
package selection;

import android.view.View;
import android.widget.AdapterView;

import app.games.PlayHistoryFragment;
import state.AppState;

/** The game spinner of play history: reloads the history for the chosen game. */
public final class GameSelectListener implements AdapterView.OnItemSelectedListener {
    public final PlayHistoryFragment fragment;
    public final int kind;

    public GameSelectListener(PlayHistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes AppState.gameNames directly, so the spinner's entries must
        // follow that array's order.
        fragment.selectedGame = AppState.gameNames[position];
        if (!fragment.selectedGame.equals(fragment.gameFilter)) {
            fragment.loadPlayHistory(fragment.typeFilter, fragment.selectedGame);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
