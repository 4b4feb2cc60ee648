/*
 * Drives the OTP login flow. sendOtp builds LoginActivity, enters a number and waits for the
 * flipper to show the code page. verify enters a code and clears earlier toasts, then submits. It
 * waits for the activity to finish or for a toast, and returns the next started intent or null.
 * otp() reads the code the backend stored for the activity's current verificationId. The tests
 * cover a known number reaching home with its user id saved, a new number going to registration, a
 * wrong code, answers that are not JSON, and numbers refused before any request.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.MainActivity;
import in.appsetup.application.theme1.activities.RegisterActivity;
import state.AppState;

public class LoginTest extends AppTest {
    /**
     * Set by sendOtp, or built directly in the test that never sends an OTP.
     */
    private LoginActivity login;

    private void sendOtp(String mobile) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileInput.setText(mobile);
        login.findViewById(R.id.register_button).performClick();
        // Child 1 of the flipper is the code page, shown only after the OTP request succeeds.
        waitFor(() -> login.loginFlipper.getDisplayedChild() == 1);
    }

    private Intent verify(String otp) {
        login.codeInput.setText(otp);
        // Without the reset, a toast left from earlier would end the wait at once.
        ShadowToast.reset();
        login.findViewById(R.id.login_register_button).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return nextStarted(login);
    }

    private String otp() {
        // Element 1 of the stored pair is the code, looked up by the verificationId the activity
        // holds, which changes on resend.
        return backend.otps.get(login.verificationId)[1];
    }

    @Test
    public void registeredNumberSignsInToHome() throws Exception {
        signIn("9876543210", 70);
        // Clearing the session after signIn leaves the user registered on the backend but signed
        // out, so the login has to go through OTP.
        AppState.session = null;
        sendOtp("9876543210");
        TextView resend = login.findViewById(R.id.resend_text);
        assertTrue(resend.getText().toString().matches("Wait \\d+ sec to resend") && !resend.isEnabled());
        // Idling the main looper for 91 seconds runs the resend countdown out and enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("Re-send One time Password", resend.getText().toString());
        String firstHash = login.verificationId;
        resend.performClick();
        // A resend issues a new verificationId, so otp() afterwards reads the newer code.
        waitFor(() -> !login.verificationId.equals(firstHash));

        Intent home = verify(otp());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Asha", AppState.session.name);
        assertEquals(AppState.session.userId, RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0).getString("USER_ID", null));
    }

    @Test
    public void newNumberGoesToRegistration() {
        sendOtp("9123456780");
        Intent register = verify(otp());
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("9123456780", register.getStringExtra("mobile"));
        assertNull(AppState.session);
    }

    @Test
    public void wrongOtpShowsServersMessage() {
        sendOtp("9123456780");
        // Picks a code sure to differ from the real one: if the stored code is 000000 it sends
        // 111111, otherwise 000000.
        assertNull(verify(otp().equals("000000") ? "111111" : "000000"));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void answersThatAreNotJsonEndTheWaitWithAMessage() throws Exception {
        sendOtp("9123456780");
        // From here on, backend answers are not JSON; both verify and a new OTP request must end
        // with the network toast and no progress dialog left showing.
        answerWithHtml();
        assertNull(verify(otp()));
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        login.findViewById(R.id.register_button).performClick();
        waitFor(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shortNumbersAreRefusedBeforeAnyRequest() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileInput.setText("98765");
        login.findViewById(R.id.register_button).performClick();
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        // A five-digit code is refused locally with its own message.
        login.codeInput.setText("12345");
        login.findViewById(R.id.login_register_button).performClick();
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        // No OTP was ever requested, since both checks run before any request.
        assertTrue(backend.otps.isEmpty());
    }
}
