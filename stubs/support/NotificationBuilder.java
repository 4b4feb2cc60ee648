package support;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/** Stand-in for androidx's NotificationCompat.Builder, building a framework Notification. */
public class NotificationBuilder {
    public final Notification notification = new Notification();
    public RemoteViews contentView, bigContentView;
    public PendingIntent contentIntent;
    public CharSequence title, text;
    public boolean showWhen = true;
    public int priority;
    private final Context context;
    private final String channelId;
    private ExpandedTextStyle style;
    private boolean autoCancel;
    private int defaults;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStyle(ExpandedTextStyle style) {
        this.style = style;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // NotificationCompat's title and text setters cap them at 5120 chars, but here they go in
        // unclipped, since limitLength is never called.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon).setContentTitle(title).setContentText(text)
                .setContentIntent(contentIntent).setAutoCancel(autoCancel).setShowWhen(showWhen)
                .setPriority(priority).setDefaults(defaults);
        if (contentView != null) builder.setCustomContentView(contentView);
        if (bigContentView != null) builder.setCustomBigContentView(bigContentView);
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.text));
        return builder.build();
    }
}
