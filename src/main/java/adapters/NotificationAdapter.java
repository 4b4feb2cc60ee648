package adapters;

import app.model.Triple;

/** Notifications and results: title, message and time. */
public final class NotificationAdapter extends RowAdapter {
    @Override
    String[] texts(Object item) {
        Triple triple = (Triple) item;
        return new String[]{triple.first, triple.second, null, triple.third};
    }
}
