/*
 * Serves both the games list and one game's slot list. The item's class decides which four texts
 * it gets.
 */
package adapters;

import java.util.ArrayList;

import app.model.Group;
import app.model.Record;
import core.ItemCallback;

/** Games with their number of slots, or one game's slots with state and close time. */
public final class GameAdapter extends RowAdapter {
    public GameAdapter(ArrayList items, ItemCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    String[] texts(Object item) {
        if (item instanceof Group) {
            Group game = (Group) item;
            // A game row has only a title and a detail, because the null status and time hide
            // those views. A game with 3 slots shows "3 baji today".
            return new String[]{game.label, game.members.size() + " baji today", null, null};
        }
        Record slot = (Record) item;
        // A null or empty result hides the detail line, so a slot with no result yet shows only
        // its name, status and close time.
        return new String[]{slot.name, slot.result == null || slot.result.isEmpty() ? null : "Result: " + slot.result,
                slot.status, "Close Time: " + slot.closeTime};
    }
}
