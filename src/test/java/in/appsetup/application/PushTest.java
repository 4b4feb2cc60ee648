/*
 * Feeds FCM push messages through the service and reads what NotificationManager then holds.
 * push() builds the service, hands it a PushMessage with the given data and returns every posted
 * notification. A Result message uses a custom layout showing the title, a dash, jodi and patti,
 * and opens SplashActivity. Other types show the title and body as text and big text. Nothing is
 * posted without the notification permission, with notifications switched off in preferences, or
 * for empty data.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.appsetup.application.theme1.activities.SplashActivity;
import in.appsetup.application.theme1.service.FCM;
import push.PushMessage;

public class PushTest extends AppTest {
    /**
     * The same application instance is used for permission grants, preferences and the
     * notification manager, so the service sees them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> push(Map<String, String> data) {
        Robolectric.setupService(FCM.class).onMessageReceived(new PushMessage(data));
        // Returns all posted notifications, so the tests take index 0 as the one just shown.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void resultMessageShowsTheResultLayout() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Notification shown = push(Map.of("type", "Result", "title", "Kolkata FF", "jodi", "36", "patti", "123")).get(0);
        assertEquals("notification_channel_id", shown.getChannelId());
        assertEquals(R.drawable.icon_app, shown.getSmallIcon().getResId());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Inflates the remote view into a throwaway frame so its texts can be read in order.
        assertEquals(List.of("Kolkata FF", "-", "36", "123"), texts(shown.contentView.apply(app, new FrameLayout(app))));
    }

    @Test
    public void otherMessageShowsTitleAndBody() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Notification shown = push(Map.of("type", "info", "title", "Hello", "body", "Baji 2 opens soon")).get(0);
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Baji 2 opens soon", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Baji 2 opens soon", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void nothingShowsWhenSwitchedOffOrWithoutPermission() {
        // This push comes before any grant, so the missing permission alone blocks it.
        assertTrue(push(Map.of("type", "info", "title", "Hello", "body", "b")).isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so the switched-off flag is in place before the next push
        // is handled.
        app.getSharedPreferences("Preferences", 0).edit().putBoolean("notificationsEnabled", false).commit();
        assertTrue(push(Map.of("type", "info", "title", "Hello", "body", "b")).isEmpty());
    }

    @Test
    public void nothingShowsForEmptyData() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(push(Map.of()).isEmpty());
    }
}
