package ui;

import android.view.View;

import app.games.HomeFragment;
import util.AppUtils;

/** Home's support control: asks first, and Yes opens the support panel (MultiCallback kind 10). */
public final class PanelClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PanelClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showConfirmDialog(fragment.hostActivity, "Support", "Do you want to contact support?", "No", "Yes", true,
                new app.listeners.MultiCallback(this, 10));
    }
}
