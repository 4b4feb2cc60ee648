package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Stand-in for Play services' Task: listeners run on the main thread once it completes. */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null before completion or after failure, unlike Play services, which throws instead.
     */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) notify(listener);
        else listeners.add(listener);
        return this;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                next.trySetException(task.getException());
                return;
            }
            try {
                continuation.then(task.getResult()).addOnCompleteListener(done -> {
                    if (done.isSuccessful()) next.trySetResult(done.getResult());
                    else next.trySetException(done.getException());
                });
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next.getTask();
    }

    synchronized boolean complete(T value, Exception error) {
        if (complete) return false;
        complete = true;
        result = value;
        exception = error;
        for (OnCompleteListener<T> listener : listeners) notify(listener);
        listeners.clear();
        return true;
    }

    private void notify(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
