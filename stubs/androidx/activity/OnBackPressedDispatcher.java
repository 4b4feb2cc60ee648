package androidx.activity;

import java.util.ArrayList;

import common.BaseActivity;

/**
 * Stand-in for androidx's OnBackPressedDispatcher: the newest callback handles back; without one
 * the fragment back stack is popped, and at its root the activity finishes.
 */
public class OnBackPressedDispatcher {
    private final BaseActivity activity;
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(BaseActivity activity) {
        this.activity = activity;
    }

    public void addCallback(BaseActivity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        if (!callbacks.isEmpty()) {
            callbacks.get(callbacks.size() - 1).handleOnBackPressed();
        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
