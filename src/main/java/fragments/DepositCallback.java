package fragments;

import androidx.activity.OnBackPressedCallback;

import common.BaseActivity;

/** Back on the deposit (kind 1) and withdraw (kind 2) screens closes the screen. */
public final class DepositCallback extends OnBackPressedCallback {
    public final BaseActivity activity;
    public final int kind;

    public DepositCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
