/*
 * Routes a navigation drawer selection: items that carry an intent open a page in MainActivity,
 * titled with the item's title and loaded from the intent's data string, and the drawer is closed
 * afterwards.
 */
package handlers;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import in.appsetup.application.theme2.activities.MainActivity;

/** Drawer items: a web page item opens its page; every item closes the drawer. */
public final class NavItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;

    public NavItemListener(int kind, MainActivity activity, DrawerLayout drawerLayout) {
        this.kind = kind;
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items without an intent skip the page step and only close the drawer.
        if (item.getIntent() != null) {
            MainActivity.replaceFragment(activity, item.getTitle().toString(), item.getIntent().getDataString());
        }
        drawerLayout.closeDrawers();
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;
    }
}
