package core;

/** The answer of a backend request, and a yes or no result of a step. */
public interface ResponseCallback {
    void onResponse(String response);

    void onResult(Boolean result);
}
