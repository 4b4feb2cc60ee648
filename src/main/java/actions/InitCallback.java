/*
 * Reports a config refresh. Each kind logs the outcome, and only kind 2 with a true result goes on
 * to rebuild the drawer's group 1 from AppState.webPages. Each page becomes a menu item that opens
 * its url through a view intent. The response and dialog callbacks do nothing, so the kinds differ
 * only in onResult.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

import core.BundleCallback;
import core.ResponseCallback;
import in.appsetup.application.R;
import state.AppState;
import util.AppUtils;

/**
 * kind 21: theme 1's config result; 2: theme 2's, which lists the config's web pages in the
 * drawer; 28: a dialog's Ok, which needs nothing more.
 */
public final class InitCallback implements ResponseCallback, BundleCallback {
    public final int kind;

    public InitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Boolean result) {
        AppUtils.log("AppSetup", "Config refreshed: " + result);
        // Any kind other than 2, and a false result, stop after the log and leave the drawer as it
        // was.
        if (kind != 2 || !result) return;
        Menu menu = ((NavigationView) AppState.currentActivity.findViewById(R.id.nav_view)).getMenu();
        // Removing group 1 first keeps a repeated refresh from listing the pages twice.
        menu.removeGroup(1);
        for (int i = 0; i < AppState.webPages.length(); i++) {
            try {
                JSONObject page = AppState.webPages.getJSONObject(i);
                // Using i as the order keeps the items in the config's order.
                menu.add(1, Menu.NONE, i, page.getString("title"))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getString("url"))));
            } catch (JSONException e) {
                // A page without a title or url is recorded and skipped, and the later pages still
                // get their items.
                AppState.crashlytics.recordException(e);
            }
        }
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }
}
