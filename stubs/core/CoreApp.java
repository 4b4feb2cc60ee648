package core;

import android.content.Context;

import java.util.HashMap;

import component.AnalyticsComponent;
import crash.CrashReporter;
import interop.AuthInterop;
import reporting.CollectionArbiter;
import reporting.CrashlyticsComponent;
import token.AuthTokenProvider;

/** Stand-in for FirebaseApp: the application context and its components, looked up by type. */
public class CoreApp {
    private static CoreApp instance;
    private final Context context;
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private CoreApp(Context context) {
        this.context = context;
        components.put(AnalyticsComponent.class, new AnalyticsComponent(this));
        components.put(AuthInterop.class, new AuthTokenProvider());
        components.put(CrashReporter.class, new CrashReporter(new CrashlyticsComponent(
                new CollectionArbiter(context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)))));
    }

    public static synchronized CoreApp initialize(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CoreApp(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Gives null before initialize, unlike FirebaseApp.getInstance, which throws
     * IllegalStateException.
     */
    public static synchronized CoreApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }

    /**
     * Fixed at true, unlike FirebaseApp, which reads the saved or manifest setting.
     */
    public boolean isDataCollectionEnabled() {
        return true;
    }
}
