/*
 * Tests the wallet screen opened from the theme1 home screen. openWallet signs in with a balance
 * of 1000 and stores the given withdraw method in both the session and the backend's first user
 * record, then opens the wallet. An empty method means none is set up. The tests check the
 * withdraw row with and without a method, saving a bank account method, and back navigation after
 * the deposit screen.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.DepositActivity;
import in.appsetup.application.theme1.activities.MainActivity;
import in.appsetup.application.theme1.activities.WithdrawActivity;
import state.AppState;
import ui.WithdrawMethodFragment;

public class WalletTest extends AppTest {
    private MainActivity home;

    private View openWallet(String method) throws Exception {
        // The session and the backend record get the same method and details, so the app and the
        // server agree on whether a method exists.
        signIn("9876543210", 1000).withdrawMethod = method;
        backend.users.getJSONObject(0).put("withdraw_method", method).put("withdraw_details", "asha@upi");
        loadConfig();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_wallet).performClick();
        return screen();
    }

    private View screen() {
        // Reads the container afresh on each call because the shown fragment changes.
        // ViewGroup.getChildAt gives null when the container is empty, which the last test relies
        // on.
        return ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
    }

    @Test
    public void withdrawWithoutMethodAsksAndYesOpensTheMethodPage() throws Exception {
        openWallet("").findViewById(R.id.withdraw_row).performClick();
        assertEquals("Setup withdraw account!", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Choosing yes adds the method page on top of the wallet, which makes exactly one back
        // stack entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen().findViewById(R.id.method_spinner) != null);
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void savingAnAccountMethodStoresIt() throws Exception {
        openWallet("").findViewById(R.id.withdraw_page_row).performClick();
        // The method page is the second fragment, after the wallet.
        WithdrawMethodFragment page = (WithdrawMethodFragment) home.getSupportFragmentManager().fragmentStore.getFragments().get(1);
        // Waits until the page has chosen the account method before filling in the account fields.
        waitFor(() -> "account".equals(page.selectedMethod));
        ((EditText) screen().findViewById(R.id.acc_no_input)).setText("123456");
        ((EditText) screen().findViewById(R.id.acc_holder_input)).setText("Asha");
        ((EditText) screen().findViewById(R.id.ifsc_input)).setText("SBIN0001");
        // The first save goes wherever answerWithHtml points the app. Once its dialog closes, the
        // session method must still be empty, so a failed save stores nothing.
        answerWithHtml();
        screen().findViewById(R.id.save_method).performClick();
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", AppState.session.withdrawMethod);
        // With baseUrl back on the backend, the second save reaches saveWithdrawMethod and
        // succeeds.
        AppState.baseUrl = backend.url();
        screen().findViewById(R.id.save_method).performClick();
        waitFor(() -> "Withdraw method saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("account", AppState.session.withdrawMethod);
        // The details are stored as a JSON string with the key acc_holder_name, and the backend
        // holds the very same string.
        assertEquals("Asha", new org.json.JSONObject(AppState.session.withdrawDetails).getString("acc_holder_name"));
        assertEquals(AppState.session.withdrawDetails, backend.users.getJSONObject(0).getString("withdraw_details"));
    }

    @Test
    public void walletBackReturnsHomeAfterDepositCloses() throws Exception {
        View wallet = openWallet("upi");
        home.findViewById(R.id.home_deposit).performClick();
        // The click started DepositActivity, and that activity is built here from the recorded
        // intent. Its back button closes it, and the wallet's back must then return to home with
        // an empty back stack.
        Robolectric.buildActivity(DepositActivity.class, nextStarted(home)).setup().get().findViewById(R.id.back).performClick();
        wallet.findViewById(R.id.back).performClick();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void withdrawWithMethodOpensWithdrawScreen() throws Exception {
        openWallet("upi").findViewById(R.id.withdraw_row).performClick();
        assertEquals(WithdrawActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // With a method set, the withdraw row starts WithdrawActivity and the wallet fragment
        // leaves the container, so screen returns null.
        assertTrue(screen() == null);
    }
}
