/*
 * Turns each incoming push message that has a data payload into a system notification. Nothing is
 * shown unless the notificationsEnabled preference is on (default true) and, from API 33 on,
 * POST_NOTIFICATIONS is granted. A message whose type is result fills a custom game-result layout
 * with title, single, jodi and patti; any other message becomes a title-and-body notification with
 * an expanded text style. Both paths open SplashActivity when tapped, create the same channel
 * before posting and use the current time as the notification id.
 */
package in.appsetup.application.theme1.service;

import support.ExpandedTextStyle;
import support.NotificationBuilder;
import support.NotificationHelper;

import util.AppUtils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;

import in.appsetup.application.R;
import in.appsetup.application.theme1.activities.SplashActivity;

import push.PushMessage;

import androidx.collection.SimpleArrayMap;

public class FCM extends FirebaseMessagingService {

    /**
     * Loaded lazily on the first message and kept for the life of the service; it is the same
     * Preferences file whose notificationsEnabled key MainActivity's drawer switch reads.
     */
    public SharedPreferences preferences;

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {

        if (preferences == null) preferences = getSharedPreferences("Preferences", 0);

        AppUtils.log("LauncherNotification", "Can show: " + preferences.getBoolean("notificationsEnabled", true));

        // Below API 33 only the user's switch is checked; 0 is PackageManager.PERMISSION_GRANTED.
        // A message failing either test is dropped with no notification.
        if (preferences.getBoolean("notificationsEnabled", true) && (Build.VERSION.SDK_INT < 33 || getApplicationContext().checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0)) {

            // Only the data map is read, so a message whose map is empty produces nothing.
            if (remoteMessage.getData().size() > 0) {

                SimpleArrayMap data = remoteMessage.getData();

                // Game results use a custom layout, everything else a plain text notification
                if ("result".equalsIgnoreCase((String) data.get("type"))) {

                    PendingIntent pendingIntent;
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(67108864);

                    // Every notification uses request code 0 with an identical intent, so they all
                    // resolve to the same pending intent.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);

                    String title = (String) data.get("title");
                    String single = (String) data.get("single");
                    String jodi = (String) data.get("jodi");
                    String patti = (String) data.get("patti");

                    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_game_result);
                    remoteViews.setTextViewText(R.id.title, title);
                    // The title is always set, but each result field is set only when present; a
                    // missing one leaves the text the layout defines.
                    if (single != null) remoteViews.setTextViewText(R.id.single, single);
                    if (jodi != null) remoteViews.setTextViewText(R.id.jodi, jodi);
                    if (patti != null) remoteViews.setTextViewText(R.id.patti, patti);

                    NotificationBuilder builder = new NotificationBuilder(this, "notification_channel_id");
                    builder.notification.icon = R.drawable.icon_app;
                    // One RemoteViews serves as both collapsed and expanded content, so the
                    // notification looks the same either way.
                    builder.contentView = remoteViews;
                    builder.bigContentView = remoteViews;
                    builder.setAutoCancel(true);
                    builder.contentIntent = pendingIntent;
                    builder.showWhen = false;
                    builder.priority = 1;
                    builder.setDefaults(-1);

                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    // The channel is created on every message; creating a channel whose id already
                    // exists does not add a second one.
                    NotificationChannel notificationChannel = new NotificationChannel("notification_channel_id", "App Notifications", 4);
                    notificationChannel.setDescription("App Notifications");
                    notificationHelper.manager.createNotificationChannel(notificationChannel);

                    // The current time in milliseconds, truncated to int, gives each message its
                    // own id, so new notifications normally sit beside earlier ones instead of
                    // replacing them.
                    notificationHelper.show((int) System.currentTimeMillis(), builder.build());

                } else {

                    String title = (String) data.get("title");
                    String body = (String) data.get("body");

                    PendingIntent pendingIntent;
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(67108864);

                    pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);

                    NotificationBuilder builder = new NotificationBuilder(this, "notification_channel_id");
                    builder.notification.icon = R.drawable.icon_app;
                    // Title and body pass through limitLength; the body is limited twice, once for
                    // the collapsed text and once for the expanded style.
                    builder.title = NotificationBuilder.limitLength(title);
                    builder.text = NotificationBuilder.limitLength(body);

                    ExpandedTextStyle bigTextStyle = new ExpandedTextStyle();
                    bigTextStyle.text = NotificationBuilder.limitLength(body);

                    builder.setStyle(bigTextStyle);
                    builder.setAutoCancel(true);
                    builder.contentIntent = pendingIntent;
                    builder.priority = 1;
                    builder.setDefaults(-1);

                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    NotificationChannel notificationChannel = new NotificationChannel("notification_channel_id", "App Notifications", 4);
                    notificationChannel.setDescription("App Notifications");
                    notificationHelper.manager.createNotificationChannel(notificationChannel);

                    notificationHelper.show((int) System.currentTimeMillis(), builder.build());
                }
            }
        }
    }
}
