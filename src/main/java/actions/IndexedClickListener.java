package actions;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.games.BetEntryFragment;
import base.BaseFragment;
import common.BaseActivity;
import in.appsetup.application.theme1.activities.DepositActivity;
import state.AppState;
import util.AppUtils;

/**
 * Acts on AppState.currentActivity: kind 0 opens the deposit screen, 7 opens the number picker of
 * the bet entry on screen, 9 and 18 go back, and the others hide the keyboard.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;

    public IndexedClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AppState.currentActivity.startActivity(new Intent(AppState.currentActivity, DepositActivity.class));
                return;
            case 7: {
                List<BaseFragment> fragments = ((BaseActivity) AppState.currentActivity).getSupportFragmentManager().fragmentStore.getFragments();
                ((BetEntryFragment) fragments.get(fragments.size() - 1)).pickerDialog.show();
                return;
            }
            case 9:
            case 18:
                AppState.currentActivity.onBackPressed();
                return;
            default:
                AppUtils.hideKeyboard(AppState.currentActivity);
        }
    }
}
