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
        return new String[]{record.password + "  " + AppState.currencySymbol + record.port,
                record.host + (record.driver.equals("Rejected") ? "  " : "  Ref: ") + record.user, record.driver, record.database};
    }
}
