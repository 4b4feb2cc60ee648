/*
 * Sets up process-wide services when the application starts. It turns on the database's disk
 * persistence, initializes the core app, copies the data-collection flag and an auth token
 * provider into the analytics component, and forces crash-report collection on. It then publishes
 * the crash reporter and the base URL through AppState. The persistence step comes first because
 * the database refuses that change once its repo exists or its settings are frozen.
 */
package in.appsetup.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import state.AppState;

import component.AnalyticsComponent;

import core.CoreApp;

import crash.CrashReporter;

import database.Database;
import database.DatabaseStateException;

import interop.AuthInterop;

import reporting.CollectionArbiter;
import reporting.CrashlyticsComponent;

import settings.DatabaseSettings;

import token.AuthTokenProvider;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        Database rdb = Database.getInstance();
        // Disk persistence may only be switched on before the database is first used
        synchronized (rdb) {
            if (rdb.repo != null) {
                throw new DatabaseStateException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            DatabaseSettings dbSettings = rdb.settings;
            // Settings have their own lock. If they are already frozen, startup aborts with
            // DatabaseStateException, so this must run before anything reads the database
            // settings.
            synchronized (dbSettings) {
                if (dbSettings.frozen) {
                    throw new DatabaseStateException("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                dbSettings.persistenceEnabled = true;
            }
        }
        // CoreApp must be initialized before the component lookups below, all of which go through
        // CoreApp.getInstance().
        CoreApp.initialize(this);
        AnalyticsComponent analytics = (AnalyticsComponent) CoreApp.getInstance().get(AnalyticsComponent.class);
        // The analytics config takes the app-wide data-collection flag as read at this moment, and
        // the token provider is resolved through the AuthInterop component.
        boolean collectionEnabled = analytics.app.isDataCollectionEnabled();
        analytics.tokenProvider = (AuthTokenProvider) analytics.app.get(AuthInterop.class);
        analytics.config.dataCollectionEnabled = collectionEnabled;

        CrashReporter crashlytics = (CrashReporter) CoreApp.getInstance().get(CrashReporter.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsComponent component = crashlytics.core;
        // Collection is forced on by clearing the manifest flag, setting the override to TRUE and
        // storing true under firebase_crashlytics_collection_enabled. apply() writes that
        // preference asynchronously.
        Boolean enabled = Boolean.TRUE;
        CollectionArbiter arbiter = component.arbiter;
        synchronized (arbiter) {
            arbiter.manifestFlag = false;
            arbiter.enabledOverride = enabled;
            SharedPreferences.Editor editor = ((SharedPreferences) arbiter.preferences).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            // Keeps collectionTask in step with the collection state. When collection is enabled,
            // the pending task is completed once, and taskCompleted prevents a second
            // trySetResult. When it is disabled after completion, a fresh uncompleted
            // TaskCompletionSource replaces the old one so that waiters block again.
            synchronized (arbiter.lock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskCompleted) {
                        ((TaskCompletionSource) arbiter.collectionTask).trySetResult(null);
                        arbiter.taskCompleted = true;
                    }
                } else if (arbiter.taskCompleted) {
                    arbiter.collectionTask = new TaskCompletionSource<>();
                    arbiter.taskCompleted = false;
                }
            }
        }
        // The reporter is looked up again for AppState. It must be present, or startup fails with
        // NullPointerException.
        CrashReporter reporter = (CrashReporter) CoreApp.getInstance().get(CrashReporter.class);
        if (reporter == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // Activities record errors through AppState.crashlytics and build request URLs from
        // AppState.baseUrl, so both need to be set here before those screens run.
        AppState.crashlytics = reporter;
        AppState.baseUrl = getString(R.string.base_url);
    }
}
