package in.appsetup.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.appsetup.application.theme1.activities.SplashActivity;
import in.appsetup.application.theme1.service.FCM;
import push.PushMessage;

/**
 * Runs the app from its launcher against the backend stand-in at the app's base_url (start it
 * first, see README), doing the host's part: each screen that the app opens is started in turn and
 * printed with its visible text; then the push service hands FCM a result message.
 */
public class RunApp extends AppTest {
    @Override
    public void startBackend() {
    }

    @Override
    public void stopBackend() {
    }

    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 5 && screen != null; i++) {
            Activity shown = screen;
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + texts(shown.getWindow().getDecorView()));
            try {
                waitFor(shown::isFinishing);
            } catch (AssertionError stays) {
                break;
            }
            Intent next = nextStarted(shown);
            screen = next == null ? null : Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Robolectric.setupService(FCM.class).onMessageReceived(new PushMessage(Map.of("type", "result", "title", "Kolkata FF",
                "single", "6", "jodi", "36", "patti", "123")));
        System.out.println("== Push shown: " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().size() + " notification(s)");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
