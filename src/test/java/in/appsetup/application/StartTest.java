/*
 * Runs SplashActivity until it finishes and checks where it goes next. A fresh install goes to
 * login. A saved session of a known user opens the configured theme's MainActivity with the
 * session loaded. An unknown or unreadable saved user goes to login, and a failed config request
 * starts nothing. saveSession writes the Session preference keys before the splash is built.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.SplashActivity;
import state.AppState;

public class StartTest extends AppTest {
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each case here, the failed config included, ends with the splash finishing.
        waitFor(splash::isFinishing);
        return splash;
    }

    private void saveSession(String userId) {
        // commit writes synchronously, so the saved ids are there when the splash starts reading
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Session", Context.MODE_PRIVATE).edit()
                .putString("SESSION_ID", "s1").putString("USER_ID", userId).commit();
    }

    @Test
    public void freshInstallReachesLogin() {
        SplashActivity splash = startSplash();
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Ver: 1.3"));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void savedSessionOfKnownUserOpensConfiguredHome() throws Exception {
        saveSession(signIn("9876543210", 250).userId);
        SplashActivity splash = startSplash();
        assertEquals(in.appsetup.application.theme1.activities.MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("Asha", AppState.session.name);
        assertEquals("250", AppState.session.balance);
        // Starting with a saved session stores a token on the user record.
        assertTrue(backend.users.getJSONObject(0).has("token"));

        // With the config theme set to 2, the next splash chooses the theme2 MainActivity.
        backend.data.getJSONObject("config").put("theme", 2);
        splash = startSplash();
        assertEquals(in.appsetup.application.theme2.activities.MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void savedSessionOfUnknownUserGoesToLogin() {
        // An id the backend has no user for.
        saveSession("4242");
        assertEquals(LoginActivity.class.getName(), nextStarted(startSplash()).getComponent().getClassName());
    }

    @Test
    public void savedUserThatCannotBeReadGoesToLogin() throws Exception {
        saveSession(signIn("9876543210", 250).userId);
        // Removing the name field leaves a user record the app cannot read, so the splash falls
        // back to login.
        backend.users.getJSONObject(0).remove("name");
        assertEquals(LoginActivity.class.getName(), nextStarted(startSplash()).getComponent().getClassName());
    }

    @Test
    public void failedConfigRequestFinishesSplash() {
        backend.stop();
        SplashActivity splash = startSplash();
        // With the backend stopped, firebaseReady is set but videoReady is not, and no activity is
        // started.
        assertTrue(splash.firebaseReady && !splash.videoReady);
        assertNull(nextStarted(splash));
    }
}
