package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource. */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public boolean trySetResult(T result) {
        return task.complete(result, null);
    }

    public boolean trySetException(Exception e) {
        return task.complete(null, e);
    }
}
