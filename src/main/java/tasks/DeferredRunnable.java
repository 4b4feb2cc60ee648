package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.games.BetEntryFragment;

/** Once the bet entry is on screen, focuses its number field and opens the keyboard. */
public final class DeferredRunnable implements Runnable {
    public final BetEntryFragment fragment;
    public final int kind;

    public DeferredRunnable(BetEntryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.numberInput.requestFocus();
        ((InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(fragment.numberInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
