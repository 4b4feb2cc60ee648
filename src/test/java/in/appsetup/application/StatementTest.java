package in.appsetup.application;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.MainActivity;

public class StatementTest extends AppTest {
    private View open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_statement).performClick();
        View screen = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
        waitFor(() -> screen.findViewById(R.id.list_loading).getVisibility() == View.GONE || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private void deposit(String userId, String reference) throws Exception {
        backend.answer("deposit", new JSONObject().put("user_id", userId).put("upi_id", "games@upi").put("amount", "500").put("reference", reference), null);
    }

    @Test
    public void listsDepositsAndWithdrawalsNewestFirst() throws Exception {
        String userId = signIn("9876543210", 1000).userId;
        deposit(userId, "12345678");
        backend.answer("withdraw", new JSONObject().put("user_id", userId).put("method", "upi").put("account", "UPI: asha@upi").put("amount", "600"), null);
        assertEquals(java.util.List.of("Withdraw  ₹600", "UPI: asha@upi  Ref: -", "Pending", "Deposit  ₹500", "games@upi  Ref: 12345678", "Pending"),
                texts(open().findViewById(R.id.list_recycler)).stream().filter(t -> !t.matches("\\d\\d-.*")).toList());
    }

    @Test
    public void rejectedRowShowsItsReason() throws Exception {
        String userId = signIn("9876543210", 1000).userId;
        deposit(userId, "12345678");
        deposit(userId, "12345678");
        GamesTest.row(open().findViewById(R.id.list_recycler), 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Deposit Rejected!", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Your Deposit request rejected due to reference number already used", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void refusedRequestShowsTheServersMessage() throws Exception {
        signIn("9876543210", 0).userId = "4242";
        View screen = open();
        waitFor(() -> ShadowToast.showedToast("Please login again"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_loading).getVisibility());
    }
}
