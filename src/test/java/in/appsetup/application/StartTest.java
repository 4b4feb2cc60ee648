package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;

import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.SplashActivity;

public class StartTest extends AppTest {
    @Test
    public void freshInstallReachesLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Ver: 1.3"));
        waitFor(splash::isFinishing);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
