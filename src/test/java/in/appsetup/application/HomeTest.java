/*
 * Checks how MainActivity starts and how it handles back. With a session it loads the two games,
 * shows them beside the Statement entry and keeps a single fragment after recreation. It also
 * refreshes the balance from the backend. Without a session it starts LoginActivity and finishes.
 * Back first closes the support panel; otherwise the first press only toasts and the second
 * finishes the activity.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.games.HomeFragment;
import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.MainActivity;
import state.AppState;

public class HomeTest extends AppTest {
    @Test
    public void opensWithTheGamesListAndKeepsOneHomeOnRecreation() throws Exception {
        signIn("9876543210", 70);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The games list text is read only after both games have arrived.
        waitFor(() -> controller.get().homeFragment.games.size() == 2);
        assertTrue(texts(controller.get().findViewById(R.id.mainFragment)).containsAll(java.util.List.of("Kolkata FF", "Night Star", "Statement")));
        // recreate() destroys and rebuilds the activity, and a fragment count of 1 shows the home
        // fragment was restored rather than added a second time.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().fragmentStore.getFragments().size());
        // The rebuilt activity's homeFragment must be the one whose view is actually in the
        // window.
        assertTrue(controller.get().homeFragment.rootView.isAttachedToWindow());
    }

    @Test
    public void withoutSessionGoesToLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnceToastsAndTwiceExits() throws Exception {
        signIn("9876543210", 70);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("Tap Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheSupportPanelFirst() throws Exception {
        signIn("9876543210", 70);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_support).performClick();
        // The support control first asks for confirmation; the positive button opens the panel,
        // which is tracked in AppUtils.panel.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> util.AppUtils.panel != null);
        assertTrue(texts(home.getWindow().getDecorView()).contains("Support\nCall us on " + AppState.supportNumber));
        home.onBackPressed();
        // Once back has closed the panel, the fragment has nothing left to handle, and the
        // activity stays open.
        assertFalse(home.homeFragment.handleBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rfActionAnswerUpdatesTheBalance() throws Exception {
        signIn("9876543210", 70);
        // Changing the stored balance after sign-in but before MainActivity starts shows that the
        // session balance comes from a fresh backend answer.
        backend.users.getJSONObject(0).put("balance", 999);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "999".equals(AppState.session.balance));
    }
}
