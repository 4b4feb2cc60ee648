package permissions;

import android.content.Context;

/** Stand-in for androidx's ContextCompat.checkSelfPermission. */
public final class PermissionHelper {
    /**
     * Context.checkSelfPermission needs API 23, unlike ContextCompat.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
