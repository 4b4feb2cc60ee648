/*
 * Checks the results screens. open() signs in once and builds home, then waits for the two games
 * and clicks the given control. For list_action, which sits on the game screen, it opens game 0
 * first. It then takes the view in container_game and waits for loading to end. A game's results
 * come with an image only when its market is closed. A result missing its time still leaves the
 * screen open, and result history lists every game's results or the empty view.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import in.appsetup.application.theme1.activities.MainActivity;

public class ResultsTest extends AppTest {
    private View open(int control) throws Exception {
        if (state.AppState.session == null) signIn("9876543210", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.homeFragment.games.size() == 2);
        // list_action exists only on the game screen, so game 0 has to be opened before it can be
        // clicked.
        if (control == R.id.list_action) GamesTest.row(home.findViewById(R.id.games_list), 0).performClick();
        View screen = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
        (screen == null ? home.findViewById(control) : screen.findViewById(control)).performClick();
        // Read again after the click, because the click puts a different view in the container.
        View shown = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
        waitFor(() -> shown.findViewById(R.id.list_loading).getVisibility() == View.GONE);
        return shown;
    }

    @Test
    public void closedMarketShowsResultsAndItsImage() throws Exception {
        View screen = open(R.id.list_action);
        assertTrue(texts(screen).containsAll(java.util.List.of("Kolkata FF Results", "Baji 1", "123-6", "10:05 AM")));
        assertEquals(View.GONE, screen.findViewById(R.id.list_placeholder).getVisibility());
        ImageView image = screen.findViewById(R.id.result_graphics);
        assertEquals(View.VISIBLE, image.getVisibility());
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void openMarketShowsNoImage() throws Exception {
        // Setting the first game's market to open should hide the result image and show the
        // placeholder instead.
        backend.data.getJSONArray("games").getJSONObject(0).put("market", "open");
        View screen = open(R.id.list_action);
        // Waits for the result text so the visibility checks run after the results have been
        // loaded.
        waitFor(() -> texts(screen).contains("123-6"));
        assertEquals(View.GONE, screen.findViewById(R.id.result_graphics).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_placeholder).getVisibility());
    }

    @Test
    public void resultMissingAFieldLeavesTheScreenOpen() throws Exception {
        backend.data.getJSONArray("games").getJSONObject(0).getJSONArray("results").getJSONObject(0).remove("time");
        View screen = open(R.id.list_action);
        assertTrue(texts(screen).contains("Kolkata FF Results"));
    }

    @Test
    public void resultHistoryListsPastResultsOrShowsEmpty() throws Exception {
        View screen = open(R.id.home_result_history);
        assertTrue(texts(screen).containsAll(java.util.List.of("Kolkata FF > Baji 1", "Night Star > Baji 1", "450-9")));
        // Empties both games' results; the second open() reuses the session from the first.
        for (int i = 0; i < 2; i++) backend.data.getJSONArray("games").getJSONObject(i).put("results", new JSONArray());
        screen = open(R.id.home_result_history);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list_recycler).getVisibility());
    }
}
