/*
 * Tests the theme1 withdraw screen. open sets the session's withdraw method and details and builds
 * the activity. It then waits until the history has loaded, shown either by the empty image or by
 * the list becoming visible. submit types an amount and presses the button. The tests cover how
 * the details are shown, the amount limits, and a submitted withdrawal showing up in a newly
 * opened screen.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.WithdrawActivity;
import session.UserSession;
import state.AppState;

public class WithdrawTest extends AppTest {
    private WithdrawActivity open(String method, String details) throws Exception {
        // Reuses an existing session, so calling open twice in one test keeps the same signed-in
        // user.
        UserSession session = AppState.session != null ? AppState.session : signIn("9876543210", 1000);
        session.withdrawMethod = method;
        session.withdrawDetails = details;
        loadConfig();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> withdraw.emptyImage.getVisibility() == View.VISIBLE || withdraw.recycler.getVisibility() == View.VISIBLE);
        return withdraw;
    }

    private void submit(WithdrawActivity withdraw, String amount) {
        withdraw.inputField.setText(amount);
        withdraw.submitButton.performClick();
    }

    @Test
    public void showsTheAccountOrTheUpiDetails() throws Exception {
        // Account details are a JSON string with single-quoted values; the screen shows them as
        // multi-line bank text.
        WithdrawActivity withdraw = open("account", "{acc_no:'123456', acc_holder_name:'Asha', ifsc_code:'SBIN0001'}");
        assertEquals("Bank Account\nAcc: 123456\nHolder Name: Asha\nIFSC: SBIN0001", withdraw.detailsText.getText().toString());
        assertEquals("Amount ₹INR", withdraw.inputField.getHint().toString());
        assertEquals("UPI: asha@upi", open("upi", "asha@upi").detailsText.getText().toString());
    }

    @Test
    public void checksTheMinimumAndTheMaximum() throws Exception {
        WithdrawActivity withdraw = open("upi", "asha@upi");
        // Empty input counts as below the minimum of 500, 499 is one under it, and 10001 is one
        // over the maximum of 10000.
        submit(withdraw, "");
        assertEquals("Minimum withdraw is ₹500", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "499");
        assertEquals("Minimum withdraw is ₹500", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "10001");
        assertEquals("Maximum withdraw is ₹10000", ShadowToast.getTextOfLatestToast());
        // This amount is larger than an int can hold (2147483647), and it gets the invalid-amount
        // message rather than the maximum one.
        submit(withdraw, "99999999999");
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());
        // None of the rejected amounts reached the backend.
        assertEquals(0, backend.transactions.length());
    }

    @Test
    public void submittedWithdrawalAppearsInTheHistory() throws Exception {
        WithdrawActivity withdraw = open("upi", "asha@upi");
        submit(withdraw, "600");
        waitFor(() -> "Withdraw request submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The backend took 600 from 1000, leaving 400.
        assertEquals(400, backend.users.getJSONObject(0).getInt("balance"));
        withdraw.findViewById(R.id.button_back).performClick();
        assertTrue(withdraw.isFinishing());
        // A fresh activity loads the history again from the backend, whose row keeps the account
        // text "UPI: asha@upi" and the reference "-".
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View list = withdraw.recycler;
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertTrue(texts(list).containsAll(java.util.List.of("Withdraw  ₹600", "UPI: asha@upi  Ref: -", "Pending")));
    }
}
