package support;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx's NotificationManagerCompat. */
public class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        // getSystemService(Class) needs API 23; the compat class works below it.
        manager = context.getSystemService(NotificationManager.class);
    }

    public void show(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
