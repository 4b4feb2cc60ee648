package database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

import settings.DatabaseSettings;

/**
 * Stand-in for Firebase Realtime Database: an in-memory tree. The first reference creates repo
 * and freezes the settings; getChild() and getRoot() stand for a child reference and its read.
 */
public class Database {
    private static Database instance;
    public final DatabaseSettings settings = new DatabaseSettings();
    public HashMap<String, Object> repo;

    public static synchronized Database getInstance() {
        if (instance == null) instance = new Database();
        return instance;
    }

    public synchronized Database getReference() {
        if (repo == null) repo = new HashMap<>();
        settings.frozen = true;
        return this;
    }

    public Database getChild() {
        return getReference();
    }

    public Task<HashMap<String, Object>> getRoot() {
        TaskCompletionSource<HashMap<String, Object>> read = new TaskCompletionSource<>();
        read.trySetResult(getReference().repo);
        return read.getTask();
    }
}
