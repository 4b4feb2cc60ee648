/*
 * Holds process-wide static state that the screens and helpers share. The backend URL, session and
 * preferences are set at startup or sign-in. The config request in AppUtils.initialize overwrites
 * the defaults below.
 */
package state;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONArray;

import crash.CrashReporter;
import database.Database;
import session.UserSession;

/** App-wide state: the backend, the signed-in user and the settings from the config request. */
public final class AppState {
    public static int appCode;
    public static String baseUrl;
    public static CrashReporter crashlytics;
    public static Activity currentActivity;
    public static Database database;
    public static UserSession session;
    public static SharedPreferences preferences;
    public static boolean doubleBackToExit = true;
    public static String currencySymbol = "", currencyCode = "", supportNumber = "";
    /**
     * homeTheme 1 picks the theme 1 home in AppUtils.getHomeActivity until the config says
     * otherwise.
     */
    public static int minWithdraw, maxWithdraw, userRole, homeTheme = 1, logLevel;
    /**
     * withdrawTypes and withdrawTypeLabels are parallel arrays: the spinner shows labels, and the
     * same position picks the type.
     */
    public static String[] withdrawTypes = {}, withdrawTypeLabels = {}, gameNames = {"All"};
    public static JSONArray webPages = new JSONArray();
    public static app.model.Group selectedGame;
    public static model.GameStats gameStats = new model.GameStats();

    /** The transactions-history request. */
    public static String getTransactionsUrl() {
        return baseUrl + "getTransactions";
    }

    public static String getLogSuffix() {
        // For appCode 7 this gives " [app 7]".
        return " [app " + appCode + "]";
    }
}
