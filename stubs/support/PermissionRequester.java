package support;

import android.app.Activity;

/** Stand-in for androidx's ActivityCompat.requestPermissions. */
public final class PermissionRequester {
    /**
     * ActivityCompat rejects null or empty permission names, but this passes them straight
     * through.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
