/*
 * Holds the shared helpers for logging, toasts, the loading dialog, dialogs, the support panel and
 * permissions. It also runs the config and session steps that fill AppState. Requests go through
 * ApiClient, and the results come back through ResponseCallback.onResult. The loader, panel and
 * pending permission click live in static fields, so each one has at most one instance per
 * process.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.BundleCallback;
import core.CoreApp;
import core.ResponseCallback;
import network.ApiClient;
import session.UserSession;
import state.AppState;

public final class AppUtils {
    /**
     * The single loading dialog; null whenever none is showing.
     */
    private static Dialog loader;
    /** The support panel that showPanel adds over the screen, while it is open. */
    public static View panel;
    /** A click that waits for a runtime permission; onPermissionGranted() finishes it. */
    public static View.OnClickListener pendingPermission;

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null", since Log rejects null messages.
        Log.d(tag, String.valueOf(message));
    }

    /** type 1 is a success, 2 a warning, 3 an error; length 1 is long. */
    public static void showToast(Context context, String message, int type, int length) {
        // type only tags the log entry; the toast looks the same for all three types.
        log("Toast" + type, message);
        Toast.makeText(context, message, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showLoader(Activity activity) {
        // Dismissing first makes sure a second showLoader never leaves an earlier dialog stuck on
        // screen.
        hideLoader();
        loader = new Dialog(activity);
        loader.setContentView(new ProgressBar(activity));
        // Not cancelable, so only hideLoader removes it.
        loader.setCancelable(false);
        loader.show();
    }

    public static void hideLoader() {
        // Safe to call repeatedly; the field is cleared so a later call does nothing.
        if (loader != null) loader.dismiss();
        loader = null;
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the decor view's window token still lets the keyboard be hidden.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String formatAmount(double amount) {
        // Locale.US forces a dot separator and two decimals: 12.5 gives "12.50", never "12,50".
        return String.format(Locale.US, "%.2f", amount);
    }

    public static Class<?> getHomeActivity() {
        // Only homeTheme 2 picks the theme 2 home; every other value falls back to theme 1.
        return AppState.homeTheme == 2 ? in.appsetup.application.theme2.activities.MainActivity.class
                : in.appsetup.application.theme1.activities.MainActivity.class;
    }

    public static void onPermissionGranted() {
        View.OnClickListener waiting = pendingPermission;
        // The field is cleared before the replay, so a click that asks for a permission again can
        // park itself anew without being wiped.
        pendingPermission = null;
        if (waiting != null) waiting.onClick(null);
    }

    /**
     * Fetches the app config into AppState and writes the deposit method file, then gives
     * onResult(true); a failed or refused request gives onResult(false).
     */
    public static void initialize(Activity activity, ResponseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // A failed put is only recorded; the request is sent regardless.
            body.put("app_code", AppState.appCode);
        } catch (JSONException e) {
            AppState.crashlytics.recordException(e);
        }
        ApiClient.post(activity, AppState.baseUrl + "getConfig", body, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                log("AppSetup_getConfig", response);
                try {
                    JSONObject answer = new JSONObject(response);
                    // Any code other than 1 counts as a refusal and leaves AppState untouched.
                    if (answer.getInt("code") != 1) {
                        callback.onResult(false);
                        return;
                    }
                    JSONObject config = answer.getJSONObject("config");
                    // Fields are assigned one at a time, so a missing key part way through leaves
                    // the earlier ones already updated.
                    AppState.homeTheme = config.getInt("theme");
                    AppState.currencySymbol = config.getString("currency_symbol");
                    AppState.currencyCode = config.getString("currency_code");
                    AppState.minWithdraw = config.getInt("min_withdraw");
                    AppState.maxWithdraw = config.getInt("max_withdraw");
                    AppState.withdrawTypes = strings(config.getJSONArray("withdraw_types"));
                    AppState.withdrawTypeLabels = strings(config.getJSONArray("withdraw_type_labels"));
                    AppState.gameNames = strings(config.getJSONArray("game_names"));
                    AppState.userRole = config.getInt("user_role");
                    AppState.doubleBackToExit = config.getBoolean("double_back_exit");
                    AppState.supportNumber = config.getString("support_number");
                    AppState.webPages = config.getJSONArray("web_pages");
                    // MODE_PRIVATE replaces any earlier copy of the file, so it always holds the
                    // latest config's deposit_method_upi object.
                    try (FileOutputStream out = activity.openFileOutput("deposit_method_upi.fj", Context.MODE_PRIVATE)) {
                        out.write(config.getJSONObject("deposit_method_upi").toString().getBytes(StandardCharsets.UTF_8));
                    }
                } catch (JSONException | IOException e) {
                    AppState.crashlytics.recordException(e);
                    callback.onResult(false);
                    return;
                }
                callback.onResult(true);
            }

            @Override
            public void onResult(Boolean result) {
                // ApiClient reports network failures here, so they reach the caller as
                // onResult(false).
                callback.onResult(result);
            }
        });
    }

    /**
     * Copies a JSON array into a String[] of the same length; an empty array gives an empty
     * String[].
     */
    private static String[] strings(JSONArray array) throws JSONException {
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.getString(i);
        return values;
    }

    /**
     * Stores the user of a verify, register or user answer as the session, in AppState and in the
     * "Session" preferences, then gives onResult(registered). A refusal shows the server's msg.
     */
    public static void handleResponse(JSONObject response, ResponseCallback callback) throws JSONException {
        Context context = CoreApp.getInstance().getApplicationContext();
        // Only code 1 with a user object signs in; code 1 without a user gives onResult(false) and
        // no toast.
        boolean registered = response.getInt("code") == 1 && response.has("user");
        if (registered) {
            JSONObject user = response.getJSONObject("user");
            // Source 3 marks a session built from a server answer.
            UserSession session = new UserSession(3);
            session.userId = user.getString("user_id");
            session.name = user.getString("name");
            session.mobile = user.getString("mobile");
            session.balance = user.getString("balance");
            session.withdrawMethod = user.optString("withdraw_method");
            session.withdrawDetails = user.optString("withdraw_details");
            AppState.session = session;
            // Only the session id and user id are persisted; name, mobile and balance live only in
            // AppState.session.
            context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit().putString("SESSION_ID", response.getString("session_id"))
                    .putString("USER_ID", session.userId).apply();
        } else if (response.getInt("code") != 1) {
            // Only refusals show msg, so a successful answer needs no msg field.
            showToast(context, response.getString("msg"), 3, 1);
        }
        callback.onResult(registered);
    }

    /** A dialog whose buttons answer the callback with isShow: true for positive, false for negative. */
    public static void showConfirmDialog(Context context, String title, String message, String negative,
                                         String positive, boolean cancelable, BundleCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
        // A null label leaves that button out.
        if (negative != null) builder.setNegativeButton(negative, (dialog, which) -> answer(callback, false));
        if (positive != null) builder.setPositiveButton(positive, (dialog, which) -> answer(callback, true));
        // A dismissal by back or outside touch runs neither lambda, so the callback hears nothing.
        builder.show();
    }

    /**
     * The choice travels as the Bundle boolean "isShow", delivered through onRestoreState.
     */
    private static void answer(BundleCallback callback, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        callback.onRestoreState(bundle);
    }

    /** Opens the support panel over the screen; HomeFragment.handleBack closes it. */
    public static void showPanel(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Support\nCall us on " + AppState.supportNumber);
        view.setTextSize(20);
        view.setPadding(48, 48, 48, 48);
        view.setBackgroundColor(0xFFFFF8E1);
        view.setTextColor(0xFF212121);
        // addContentView layers the panel on top of the existing content instead of replacing it.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel stays referenced here so the back handler can find and remove it.
        panel = view;
    }
}
