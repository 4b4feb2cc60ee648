/*
 * Drives the deposit screen under a signed-in session and checks UPI details, input checks and
 * deposit history. open() loads the config and builds the activity, then waits until the history
 * request has settled. submit() fills in the amount and reference and clicks submit. The tests
 * then read back toasts, the clipboard and the backend's transactions. A submitted deposit must
 * show up as Pending when the screen is opened again.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.DepositActivity;
import state.AppState;

public class DepositTest extends AppTest {
    private DepositActivity open() throws Exception {
        // Signs in only when no session exists, so a second open() in the same test reuses the
        // first session instead of signing in again.
        if (AppState.session == null) signIn("9876543210", 0);
        loadConfig();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        // Either view turning visible means the history load has finished; waiting for only one of
        // them would stall in whichever case the backend's data produces.
        waitFor(() -> deposit.emptyIcon.getVisibility() == View.VISIBLE || deposit.depositList.getVisibility() == View.VISIBLE);
        return deposit;
    }

    private void submit(DepositActivity deposit, String amount, String reference) {
        deposit.amountInput.setText(amount);
        deposit.referenceInput.setText(reference);
        deposit.submitButton.performClick();
    }

    @Test
    public void showsTheUpiDetailsFromTheConfigFile() throws Exception {
        DepositActivity deposit = open();
        assertEquals("UPI: games@upi", deposit.depositTitle.getText().toString());
        assertEquals("Amount ₹100", deposit.amountInput.getHint().toString());
        waitFor(() -> deposit.depositBackButton.getDrawable() != null);
        // Tapping the header icon puts the UPI id on the system clipboard and confirms with a
        // toast.
        deposit.depositHeaderIcon.performClick();
        assertEquals("games@upi", deposit.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("UPI ID copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheMinimumAndTheReference() throws Exception {
        DepositActivity deposit = open();
        submit(deposit, "50", "12345678");
        assertEquals("Minimum deposit is ₹100", ShadowToast.getTextOfLatestToast());
        // "099" parses to 99, which is still below the minimum of 100, so a leading zero does not
        // get past the check.
        submit(deposit, "099", "12345678");
        assertEquals("Minimum deposit is ₹100", ShadowToast.getTextOfLatestToast());
        submit(deposit, "500", "1234");
        assertEquals("Please enter valid UPI reference number", ShadowToast.getTextOfLatestToast());
        // An eleven-digit amount gets the invalid-amount message, not the minimum message.
        submit(deposit, "99999999999", "12345678");
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());
        // None of the four refused submissions created a transaction on the backend.
        assertEquals(0, backend.transactions.length());
    }

    @Test
    public void submittedDepositAppearsInTheHistory() throws Exception {
        DepositActivity deposit = open();
        assertEquals(View.VISIBLE, deposit.emptyIcon.getVisibility());
        submit(deposit, "500", "12345678");
        waitFor(() -> "Deposit request submitted".equals(ShadowToast.getTextOfLatestToast()));
        // Back finishes this activity, so the test builds a fresh one with open() to see the
        // reloaded history.
        deposit.findViewById(R.id.back).performClick();
        assertTrue(deposit.isFinishing());
        View list = open().depositList;
        // The doubled spaces match the row text exactly as the history rows format it.
        assertTrue(texts(list).containsAll(java.util.List.of("Deposit  ₹500", "games@upi  Ref: 12345678", "Pending")));
    }
}
