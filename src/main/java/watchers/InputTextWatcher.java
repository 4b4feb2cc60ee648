/*
 * Watches the bet number field and records its length in BetEntryFragment.inputCount after each
 * edit. When the length reaches maxLength, focus moves to the amount field.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.games.BetEntryFragment;

/** Counts the bet number's characters; a complete number moves on to the amount. */
public final class InputTextWatcher implements TextWatcher {
    public final BetEntryFragment fragment;
    public final int kind;

    public InputTextWatcher(BetEntryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.inputCount = s.length();
        // Only an exact match moves focus: with maxLength 3, typing the third digit jumps, while
        // deleting back to 2 or pasting 4 characters does not.
        if (fragment.inputCount == fragment.maxLength) fragment.amountInput.requestFocus();
    }
}
