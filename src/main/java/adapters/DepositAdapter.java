/*
 * Shows deposit, withdrawal and statement records as rows. A row holds the type with the amount in
 * AppState.currencySymbol, the account with its reference id, the status and the time.
 */
package adapters;

import java.util.ArrayList;

import app.model.Config;
import core.ItemCallback;
import state.AppState;

/** Deposit, withdrawal and statement rows. */
public final class DepositAdapter extends RowAdapter {
    public DepositAdapter(ArrayList records, ItemCallback callback, int mode) {
        this.items = records;
        this.callback = callback;
    }

    @Override
    String[] texts(Object item) {
        Config record = (Config) item;
        // A Rejected record drops the "Ref: " label. For example, account "A" with ref "77" shows
        // "A  77" when rejected and "A  Ref: 77" otherwise.
        return new String[]{record.type + "  " + AppState.currencySymbol + record.amount,
                record.account + (record.status.equals("Rejected") ? "  " : "  Ref: ") + record.referenceId, record.status, record.time};
    }
}
