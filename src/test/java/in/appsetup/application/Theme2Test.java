/*
 * Tests the theme2 home screen for a user signed in with a balance of 250. The tests cover the
 * header fields, the notification switch in the navigation drawer, and a web page item that
 * replaces the home content until back is pressed. start must run first in every test, because it
 * both signs in and sets home.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.appsetup.application.theme2.activities.MainActivity;

public class Theme2Test extends AppTest {
    private MainActivity home;

    private void start() throws Exception {
        signIn("9876543210", 250);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void headerShowsTheSignedInUser() throws Exception {
        start();
        // The signed-in user is Asha, so the initials are the single letter A.
        assertEquals("A", home.initialsText.getText().toString());
        assertEquals("Asha", home.nameText.getText().toString());
        // The pattern accepts any currency text between "Wallet:" and the amount; the balance of
        // 250 is shown with two decimals.
        assertTrue(home.walletText.getText().toString().matches("Wallet: .* 250\\.00"));
        assertTrue(home.balanceText.getText().toString().endsWith(" 250.00"));
        assertEquals("Mobile: 9876543210", home.mobileText.getText().toString());
    }

    @Test
    public void notificationSwitchSavesThePreference() throws Exception {
        start();
        SwitchCompat toggle = home.findViewById(R.id.action_switch);
        // The switch may not exist until the drawer opens, so null is accepted; if it does exist,
        // it must start checked.
        assertTrue(toggle == null || toggle.isChecked());
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        toggle = home.findViewById(R.id.action_switch);
        toggle.setChecked(false);
        // The default passed here is true, so the check passes only if false was actually written
        // to "Preferences".
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).getBoolean("notificationsEnabled", true));
    }

    @Test
    public void webItemOpensThePageAndBackRestoresHome() throws Exception {
        start();
        // The drawer menu is filled asynchronously; this waits until it holds exactly two items.
        waitFor(() -> ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().size() == 2);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // findRow returns the parent of the matching TextView, so the click goes to the whole menu
        // row.
        View row = findRow(home.findViewById(R.id.nav_view), "How to Play");
        row.performClick();
        assertEquals("How to Play", home.toolbar.getTitle().toString());
        assertEquals(View.GONE, home.balanceText.getVisibility());
        assertEquals("How to Play", ((TextView) home.findViewById(R.id.page_title)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        // Back must undo each change the web item made: the title returns to app_name, the balance
        // shows again, and web_view is removed.
        home.onBackPressed();
        assertEquals(home.getString(R.string.app_name), home.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, home.balanceText.getVisibility());
        assertEquals(null, home.findViewById(R.id.web_view));
    }

    /**
     * Depth-first search in child order that matches on exact title text only. It returns the
     * first match's parent, or null when no view matches.
     */
    private static View findRow(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(title)) return (View) view.getParent();
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findRow(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
