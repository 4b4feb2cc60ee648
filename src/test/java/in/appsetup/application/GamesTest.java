/*
 * Exercises the home games list and the game screen shown in container_game. tapGame signs in with
 * a balance of 70, builds MainActivity, waits for both games and taps one row. screen() returns
 * whatever view the container currently holds, or null. The bet helpers pick game 0, slot row 1,
 * the Jodi type, number 45 and an amount. The tests check the pending bet list and its removal,
 * the message for a too-large amount, and that submitting stores the bet and lowers the balance
 * from 70 to 60.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.MainActivity;
import state.AppState;

public class GamesTest extends AppTest {
    /**
     * Set by each tapGame call; screen() reads this activity's container, so tapGame must run
     * before screen() is used.
     */
    private MainActivity home;

    private void tapGame(int index) throws Exception {
        signIn("9876543210", 70);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows exist only after the games have loaded; clicking earlier would find no child at the
        // index.
        waitFor(() -> home.homeFragment.games.size() == 2);
        row(home.findViewById(R.id.games_list), index).performClick();
    }

    /**
     * Expects the list's first child to be a ViewGroup holding the rows, so index counts rows
     * inside it; PlayHistoryTest and ResultsTest reuse this helper.
     */
    static View row(View list, int index) {
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(index);
    }

    private View screen() {
        // Returns null when the container holds nothing, which the tests use to assert that no
        // game screen is open.
        return ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
    }

    /** Opens Baji 2 of Kolkata FF and adds a Jodi bet of amount on 45. */
    private void addJodiBet(String amount) throws Exception {
        tapGame(0);
        // Row 1 of the slot list is Baji 2, as the breadcrumb assertion below confirms.
        row(screen().findViewById(R.id.list_recycler), 1).performClick();
        screen().findViewById(R.id.type_jodi).performClick();
        // The second text on the screen names the chosen type and slot.
        assertEquals("Jodi > Baji 2", texts(screen()).get(1));
        ((EditText) screen().findViewById(R.id.number_field)).setText("45");
        ((EditText) screen().findViewById(R.id.amount_field)).setText(amount);
        screen().findViewById(R.id.bet_submit).performClick();
    }

    private void enterJodiBet() throws Exception {
        addJodiBet("10");
        // Back leaves the entry form for the slot view, which now lists the pending bet with its
        // number and amount.
        screen().findViewById(R.id.back).performClick();
        assertTrue(texts(screen()).containsAll(java.util.List.of("Jodi - Baji 2", "Number: 45  Amount: 10")));
    }

    @Test
    public void gameWithoutSlotsToasts() throws Exception {
        tapGame(1);
        assertEquals("There is no game today", ShadowToast.getTextOfLatestToast());
        // A game with no slots today only toasts and puts nothing in the container.
        assertEquals(null, screen());
    }

    @Test
    public void gameOpensItsSlots() throws Exception {
        tapGame(0);
        assertTrue(texts(screen()).containsAll(java.util.List.of("Kolkata FF", "Baji 1", "Result: 123-6", "Baji 3", "Close Time: 01:00 PM")));
        // The game's three slot records are counted in the shared game stats once the slots have
        // loaded.
        assertEquals(3, AppState.gameStats.activeRecords.size());
        assertEquals(1, AppState.gameStats.openCount + AppState.gameStats.closedCount - AppState.gameStats.resultCount);
        home.onBackPressed();
        assertEquals(null, screen());
    }

    @Test
    public void enteredBetIsListedAndRemoved() throws Exception {
        enterJodiBet();
        assertEquals(View.VISIBLE, screen().findViewById(R.id.bet_footer).getVisibility());
        // Clicking the row's status control removes the only pending bet, so the footer hides and
        // the bet's title disappears.
        screen().findViewById(R.id.row_status).performClick();
        assertEquals(View.GONE, screen().findViewById(R.id.bet_footer).getVisibility());
        assertTrue(!texts(screen()).contains("Jodi - Baji 2"));
    }

    @Test
    public void amountTooLargeToHoldAsksForAmount() throws Exception {
        // An eleven-digit amount is refused with the empty-amount message.
        addJodiBet("99999999999");
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittedBetsReachTheBackendAndLowerTheBalance() throws Exception {
        enterJodiBet();
        screen().findViewById(R.id.submit_bets).performClick();
        // The toast reports the count of bets sent, here the single Jodi bet.
        waitFor(() -> "1 bet(s) placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Pending", backend.bets.getJSONObject(0).getString("status"));
        assertEquals("45", backend.bets.getJSONObject(0).getString("number"));
        // 70 at sign-in minus the Jodi bet of 10 leaves 60.
        assertEquals(60, backend.users.getJSONObject(0).getInt("balance"));
        assertEquals(View.GONE, screen().findViewById(R.id.bet_footer).getVisibility());
        assertTrue(!texts(screen()).contains("Jodi - Baji 2"));
    }
}
