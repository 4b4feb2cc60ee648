/*
 * Tests the statement list opened from the theme1 home screen. Each test records deposits and
 * withdrawals straight through backend.answer, so no deposit or withdraw screen is involved. It
 * then opens the statement and reads the row texts of its list. open builds a fresh MainActivity
 * on every call, so a test can open a second screen (the notifications) beside the first.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.MainActivity;

public class StatementTest extends AppTest {
    private View open() {
        return open(R.id.home_statement);
    }

    /**
     * Clicks the given home control and returns the first child of container_game as the opened
     * screen. The wait ends either when the loading indicator is gone or once any toast has
     * appeared, so a refused request ends the wait instead of hanging it.
     */
    private View open(int control) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(control).performClick();
        View screen = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
        waitFor(() -> screen.findViewById(R.id.list_loading).getVisibility() == View.GONE || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private void deposit(String userId, String reference) throws Exception {
        // Every deposit is 500 from the same UPI id. In the backend, a reference already held by
        // any transaction makes the new row Rejected with the reason "reference number already
        // used".
        backend.answer("deposit", new JSONObject().put("user_id", userId).put("upi_id", "games@upi").put("amount", "500").put("reference", reference), null);
    }

    @Test
    public void listsDepositsAndWithdrawalsNewestFirst() throws Exception {
        String userId = signIn("9876543210", 1000).userId;
        deposit(userId, "12345678");
        // Withdraws 600 of the 1000 balance; the backend records the account text as given and "-"
        // as the reference.
        backend.answer("withdraw", new JSONObject().put("user_id", userId).put("method", "upi").put("account", "UPI: asha@upi").put("amount", "600"), null);
        // The filter drops texts that begin with two digits and a dash, which are the dd-MM-yyyy
        // timestamps that change on every run. The withdrawal was recorded last, so it comes
        // first.
        assertEquals(java.util.List.of("Withdraw  ₹600", "UPI: asha@upi  Ref: -", "Pending", "Deposit  ₹500", "games@upi  Ref: 12345678", "Pending"),
                texts(open().findViewById(R.id.list_recycler)).stream().filter(t -> !t.matches("\\d\\d-.*")).toList());
    }

    @Test
    public void rejectedRowShowsItsReason() throws Exception {
        String userId = signIn("9876543210", 1000).userId;
        deposit(userId, "12345678");
        // The repeated reference makes this second row Rejected, and as the newest row it is row
        // 0.
        deposit(userId, "12345678");
        View list = open().findViewById(R.id.list_recycler);
        // A rejected row shows its reason where an accepted row shows "Ref: …".
        assertTrue(texts(list).contains("games@upi  reference number already used"));
        GamesTest.row(list, 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deposit Rejected!", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Your Deposit request rejected due to reference number already used", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    /** A finger drag down from the top of view, in moves of step px as a touch screen delivers it. */
    private static void drag(View view, int moves, int step) {
        // Sends the down at y=10, then one move per step with event times 1..moves, then the up at
        // the last y. For example, drag(view, 20, 12) ends at y=250, which is 240 px in twenty
        // moves; drag(view, 1, 240) covers the same distance in a single move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= moves; i++) view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50, 10 + i * step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, moves + 1, MotionEvent.ACTION_UP, 50, 10 + moves * step, 0));
    }

    @Test
    public void fingerPullReloadsTheStatementButNotTheNotifications() throws Exception {
        String userId = signIn("9876543210", 1000).userId;
        // Twelve deposits with references 12345610 to 12345621 overflow the list, so the pull is
        // tried on content that can scroll.
        for (int i = 10; i < 22; i++) deposit(userId, "123456" + i);
        View screen = open();
        assertTrue(screen.findViewById(R.id.list_recycler).canScrollVertically(1));
        // Recorded after the screen has loaded, so this row can only appear after a reload.
        deposit(userId, "87654321");
        drag(screen.findViewById(R.id.list_refresh), 20, 12);
        waitFor(() -> texts(screen.findViewById(R.id.list_recycler)).contains("games@upi  Ref: 87654321"));
        // The notifications screen comes from a new activity. A 240 px pull there must not leave
        // it refreshing.
        SwipeRefreshLayout notifications = open(R.id.home_notifications).findViewById(R.id.list_refresh);
        drag(notifications, 1, 240);
        assertFalse(notifications.isRefreshing());
    }

    @Test
    public void refusedRequestShowsTheServersMessage() throws Exception {
        // Replaces the session's user id with one the backend has no user for, so the backend
        // answers "Please login again".
        signIn("9876543210", 0).userId = "4242";
        View screen = open();
        waitFor(() -> ShadowToast.showedToast("Please login again"));
        // After the refusal, the loading indicator stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_loading).getVisibility());
    }
}
