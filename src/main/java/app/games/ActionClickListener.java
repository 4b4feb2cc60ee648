/*
 * Handles clicks on the two wallet rows. Action 0 opens the withdraw-method page through
 * WalletFragment.openWithdrawPage. Any other action opens WithdrawActivity when the session
 * already stores a withdraw method, and otherwise asks the user to set one up first.
 */
package app.games;

import android.content.Intent;
import android.view.View;

import in.appsetup.application.theme1.activities.WithdrawActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final WalletFragment fragment;
    public final int action;

    public ActionClickListener(WalletFragment walletFragment, int action) {
        this.action = action;
        this.fragment = walletFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 takes the default branch, so the 1 given by WalletFragment lands
        // there.
        switch (action) {
            case 0:
                WalletFragment.openWithdrawPage(fragment);
                return;

            default:
                String str = state.AppState.session.withdrawMethod;
                // A null or empty withdrawMethod counts as not set up. The dialog's answer goes
                // to a MultiCallback built with 12.
                if (str == null || str.isEmpty()) {
                    final WalletFragment walletFragment = fragment;
                    util.AppUtils.showConfirmDialog(walletFragment.context, "Setup withdraw account!", "You haven't setup withdraw account yet. Do you want to setup now?", "No", "Yes", false, new app.listeners.MultiCallback(this, 12));
                } else {
                    // The current screen is popped on the current activity before WithdrawActivity
                    // is started from that same activity.
                    state.AppState.currentActivity.onBackPressed();
                    state.AppState.currentActivity.startActivity(new Intent(state.AppState.currentActivity, WithdrawActivity.class));
                }
        }
    }
}
