/*
 * Builds bet rows. In mode 1 the status slot reads "Remove", and RowAdapter then binds the tap
 * there instead of on the whole row. clear and refresh redraw after the shared list changes.
 */
package adapters;

import java.util.ArrayList;

import core.ItemCallback;
import model.Bet;
import text.StringUtils;

/** Bets: placed ones (mode 0) or, in mode 1, the ones entered for submission with a remove control. */
public final class PlayHistoryAdapter extends RowAdapter {
    public PlayHistoryAdapter(ArrayList bets, ItemCallback callback, int mode) {
        this.items = bets;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    String[] texts(Object item) {
        Bet bet = (Bet) item;
        // For number "12", amount "50" and no win this gives "Number: 12  Amount: 50". A win
        // appends "  Won: " and the winnings.
        String detail = "Number: " + bet.number + "  Amount: " + bet.amount + (bet.won != null ? "  Won: " + bet.won : "");
        return new String[]{StringUtils.getBajiTypeName(bet.bajiType) + " - Baji " + bet.baji, detail,
                mode == 1 ? "Remove" : bet.status, bet.time};
    }

    public void clear() {
        // items is the same list the caller passed in, so this also empties the caller's list.
        items.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
