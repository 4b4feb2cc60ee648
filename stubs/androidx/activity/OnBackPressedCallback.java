package androidx.activity;

/** Stand-in for androidx's OnBackPressedCallback. */
public abstract class OnBackPressedCallback {
    public abstract void handleOnBackPressed();
}
