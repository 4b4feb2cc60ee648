/*
 * Completes RegisterActivity for the mobile passed in its intent and checks the result. register()
 * fills in name, email and password, submits, waits for the activity to finish and returns the
 * next started intent. A first registration opens MainActivity signed in with a balance of 0 and
 * stores the user. Registering the same number again toasts the server's message and restarts
 * registration with the mobile kept.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.appsetup.application.theme1.activities.MainActivity;
import in.appsetup.application.theme1.activities.RegisterActivity;
import state.AppState;

public class RegisterTest extends AppTest {
    private Intent register(String mobile, String name) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("mobile", mobile)).setup().get();
        activity.nameInput.setText(name);
        activity.emailInput.setText("asha@example.com");
        activity.passwordInput.setText("secret");
        activity.findViewById(R.id.register_button).performClick();
        // Both success and refusal finish the activity, so this one wait serves both outcomes.
        waitFor(activity::isFinishing);
        return nextStarted(activity);
    }

    @Test
    public void registrationOpensHomeSignedIn() throws Exception {
        Intent home = register("9123456780", "Ravi");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Ravi", AppState.session.name);
        assertEquals("0", AppState.session.balance);
        assertEquals("9123456780", backend.users.getJSONObject(0).getString("mobile"));
    }

    @Test
    public void refusedRegistrationShowsMessageAndStaysOnRegistration() {
        register("9123456780", "Ravi");
        // Clears the session from the first registration so the second attempt starts signed out.
        AppState.session = null;
        Intent again = register("9123456780", "Ravi");
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        // On refusal the activity starts itself again, carrying the same mobile extra.
        assertEquals(RegisterActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("9123456780", again.getStringExtra("mobile"));
    }
}
