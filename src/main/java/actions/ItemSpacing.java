package actions;

import core.ItemCallback;

/** Row callback of the deposit (kind 20) and withdrawal (kind 22) lists. */
public final class ItemSpacing implements ItemCallback {
    public final int kind;

    public ItemSpacing(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Deposit and withdrawal rows only show their record; a tap takes no action.
    }
}
