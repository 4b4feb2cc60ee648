package component;

import core.CoreApp;
import token.AuthTokenProvider;

/** Stand-in for Firebase Analytics' component: its app, settings and auth token provider. */
public class AnalyticsComponent {
    public final CoreApp app;
    public final Settings config = new Settings();
    public AuthTokenProvider tokenProvider;

    public static final class Settings {
        public boolean dataCollectionEnabled;
    }

    public AnalyticsComponent(CoreApp app) {
        this.app = app;
    }
}
