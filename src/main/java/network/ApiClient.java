/*
 * Sends JSON POST requests on a new thread and hands the outcome back on the main looper. Success
 * delivers the raw body text to onResponse; any exception goes through the loader and toast
 * helpers in AppUtils to onResult(false). Callers never see both results for one request.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import core.ResponseCallback;
import state.AppState;
import util.AppUtils;

public final class ApiClient {
    /**
     * POSTs body (none when null) off the main thread. The answer's text reaches onResponse on the
     * main thread; a failure hides the loader, says so and gives onResult(false).
     */
    public static void post(Context context, String url, JSONObject body, ResponseCallback callback) {
        // The user id is read on the calling thread, so a session change after the call does not
        // affect this request.
        String userId = AppState.session != null ? AppState.session.userId : null;
        Handler main = new Handler(Looper.getMainLooper());
        // A new thread per request; the 10 s connect and 20 s read timeouts bound how long it
        // lives.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setRequestProperty("Content-Type", "application/json");
                // The User-Id header is left out while nobody is signed in.
                if (userId != null) connection.setRequestProperty("User-Id", userId);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((body == null ? "" : body.toString()).getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                // getInputStream throws for HTTP error statuses such as 404 or 500, so those take
                // the failure path as well.
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(answer);
                }
                String text = answer.toString("UTF-8");
                // The body is handed over unparsed; a page that is not JSON only fails later, in
                // the callback's own parsing.
                main.post(() -> callback.onResponse(text));
            } catch (Exception e) {
                // Runs on the main thread, because the loader dialog, the toast and the callback
                // all touch UI.
                main.post(() -> {
                    AppUtils.log("ApiClient", url + " failed: " + e);
                    AppUtils.hideLoader();
                    AppUtils.showToast(context, "Network error, please try again", 3, 1);
                    callback.onResult(false);
                });
            }
        }).start();
    }
}
