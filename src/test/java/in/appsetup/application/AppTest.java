/*
 * Gives Robolectric tests a real local backend server plus a reset of the app's static state
 * before each test. Helpers wait on the main looper for background requests to finish, redirect
 * requests to a server that answers with HTML, and sign in a backend user. Others load the config
 * and read what is on screen. Tests call signIn or loadConfig after startBackend has set
 * AppState.baseUrl.
 */
package in.appsetup.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import database.Database;
import session.UserSession;
import state.AppState;

/** Runs each test against a fresh backend stand-in, with the app's static state as on a new start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    private com.sun.net.httpserver.HttpServer garbled;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick a free port, so tests do not clash over a fixed one.
        backend = new BackendServer(0, new File("stubs/backend/data.json"));
        AppState.baseUrl = backend.start();
        // Statics outlive a single test in the same JVM, so they are reset here to their start-up
        // values.
        AppState.session = null;
        AppState.preferences = null;
        AppState.currentActivity = null;
        AppState.homeTheme = 1;
        AppState.doubleBackToExit = true;
        util.AppUtils.panel = null;
        // Clearing FirebaseMessaging's cached instance by reflection makes each test build its
        // own.
        java.lang.reflect.Field messaging = com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredField("instance");
        messaging.setAccessible(true);
        messaging.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The HTML server exists only in tests that called answerWithHtml.
        if (garbled != null) garbled.stop(0);
        Database.getInstance().repo = null;
        Database.getInstance().settings.frozen = false;
    }

    /** Runs the main looper as its clock and real time pass together, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 1000 rounds of 10 ms, about 10 s; advancing the looper clock runs posted
        // callbacks, and the sleep gives ApiClient's thread real time to finish its request.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle drains anything posted after the last check, before the condition is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** From now on the app's requests reach a server that answers each with a page that is not JSON. */
    protected void answerWithHtml() throws Exception {
        garbled = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        garbled.createContext("/", exchange -> {
            byte[] page = "<html>Bad gateway</html>".getBytes();
            // A 200 status makes the request succeed at the HTTP level, so the failure shows up in
            // JSON parsing; in initialize that gives onResult(false).
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        garbled.start();
        // The actual bound port is read back, since port 0 was requested.
        AppState.baseUrl = "http://127.0.0.1:" + garbled.getAddress().getPort() + "/";
    }

    /** A registered user of the backend, signed in as the app stores it. */
    protected UserSession signIn(String mobile, int balance) throws Exception {
        // Registers through the backend's own handler, not through the app, then sets the balance
        // on the last entry of backend.users.
        String id = backend.answer("register", new org.json.JSONObject().put("name", "Asha")
                .put("mobile", mobile), null).getJSONObject("user").getString("user_id");
        backend.users.getJSONObject(backend.users.length() - 1).put("balance", balance);
        UserSession session = new UserSession(3);
        session.userId = id;
        session.name = "Asha";
        session.mobile = mobile;
        session.balance = String.valueOf(balance);
        AppState.session = session;
        return session;
    }

    /** Runs the app's config step, which fills AppState and writes deposit_method_upi.fj. */
    protected void loadConfig() {
        boolean[] done = {false};
        util.AppUtils.initialize(org.robolectric.Robolectric.setupActivity(in.appsetup.application.theme1.activities.BajiActivity.class),
                new core.ResponseCallback() {
                    public void onResponse(String response) {
                    }

                    public void onResult(Boolean result) {
                        // Only a true result ends the wait; onResult(false) leaves done false
                        // until waitFor fails the test.
                        done[0] = result;
                    }
                });
        waitFor(() -> done[0]);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the shown TextViews under view, in order. */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> found = new ArrayList<>();
        // Invisible or gone views are skipped together with their whole subtree; children are
        // visited depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
