package core;

import android.content.Context;

/** Stand-in for androidx's ContextCompat. */
public final class ContextCompat {
    /**
     * Needs API 23, unlike androidx, which supports older versions.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
