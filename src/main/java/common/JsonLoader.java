package common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.DepositUpiCallback;

/** Reads a JSON file that the config step wrote into the app's files. */
public final class JsonLoader {
    public final Context context;
    public final String file;

    public JsonLoader(Context context, String file) {
        this.context = context;
        this.file = file;
    }

    /** Hands the file's JSON text to showUpiDetails; a missing file hands nothing. */
    public void load(DepositUpiCallback callback) throws JSONException {
        File source = new File(context.getFilesDir(), file);
        if (!source.exists()) return;
        try {
            callback.showUpiDetails(new JSONObject(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8)).toString());
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }
}
