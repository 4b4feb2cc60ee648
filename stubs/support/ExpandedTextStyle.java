package support;

/** Stand-in for androidx's NotificationCompat.BigTextStyle. */
public class ExpandedTextStyle {
    public CharSequence text;
}
