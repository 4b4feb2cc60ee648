/*
 * Tests the play-history screen. open() signs in with a balance of 500, places the given bets
 * through the backend's placeBet answer, then opens history from home. rows() waits for the
 * loading text to hide and counts the rows. bet() builds one Kolkata FF bet of 10 on baji 2. The
 * type tabs filter the rows and change colour. A Baji 3 bet shows its rejection reason in a
 * dialog, and loadHistory throws on an unknown baji type.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.games.PlayHistoryFragment;
import in.appsetup.application.theme1.activities.MainActivity;

public class PlayHistoryTest extends AppTest {
    private View screen;

    private void open(String bets) throws Exception {
        String userId = signIn("9876543210", 500).userId;
        // Bets are placed through the backend directly before the screen exists, so the history
        // load has rows to return.
        backend.answer("placeBet", new JSONObject("{user_id:'" + userId + "', bets:" + bets + "}"), null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_play_history).performClick();
        screen = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
    }

    private int rows() {
        waitFor(() -> screen.findViewById(R.id.loading_text).getVisibility() == View.GONE);
        // Counts the rows inside the list's first child, the same layout GamesTest.row assumes.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.history_list)).getChildAt(0)).getChildCount();
    }

    private static String bet(String slot, String type, String number) {
        // The single-quoted JSON is accepted by org.json's lenient parser; only slot, type and
        // number vary.
        return "{game:'Kolkata FF', slot:'" + slot + "', baji:'2', baji_type:'" + type + "', number:'" + number + "', amount:'10'}";
    }

    @Test
    public void listsAllBetsOrOneType() throws Exception {
        open("[" + bet("Baji 2", "Single", "4") + "," + bet("Baji 2", "Jodi", "45") + "]");
        assertEquals(2, rows());
        // The Jodi bet, placed second, is the first row listed.
        assertEquals("Jodi - Baji 2", texts(screen.findViewById(R.id.history_list)).get(0));
        Button jodi = screen.findViewById(R.id.tab_jodi);
        jodi.performClick();
        assertEquals(1, rows());
        assertEquals(screen.getContext().getColor(R.color.tab_on), jodi.getCurrentTextColor());
        assertEquals(screen.getContext().getColor(R.color.tab_off), ((Button) screen.findViewById(R.id.tab_all)).getCurrentTextColor());
        screen.findViewById(R.id.tab_patti).performClick();
        // rows() is called only for its wait; there are no Patti bets, so the empty image shows
        // and the list hides.
        rows();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.history_list).getVisibility());
    }

    @Test
    public void rejectedBetShowsItsReason() throws Exception {
        // A bet on Baji 3 comes back rejected because that baji is closed.
        open("[" + bet("Baji 3", "Jodi", "45") + "]");
        assertEquals(1, rows());
        GamesTest.row(screen.findViewById(R.id.history_list), 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Jodi Rejected!", shadowOf(dialog).getTitle().toString());
        assertEquals("Your baji request rejected due to baji closed", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void unknownBajiTypeAbortsTheLoad() {
        // Calls the static loader directly with a fragment attached to no activity; baji_type
        // 'Half' is not a known type.
        assertThrows(IllegalArgumentException.class, () -> PlayHistoryFragment.loadHistory(new PlayHistoryFragment(), new JSONObject(
                "{data:[{id:'1', name:'Kolkata FF', baji_type:'Half', baji:'1', status:'Pending', number:'1', amount:'5', time:'t', msg:''}]}")));
    }

    /**
     * Narrows Shadows.shadowOf to an AlertDialog so the tests can read its title and message.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
