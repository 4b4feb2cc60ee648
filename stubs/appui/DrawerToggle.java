/*
 * The activity argument is ignored, and a fixed icon replaces androidx's animated drawer arrow.
 */
package appui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

/** Stand-in for androidx's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer. */
public class DrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawers();
            else drawerLayout.openDrawer(Gravity.START);
        });
    }
}
