package core;

import android.os.Bundle;

/** The confirm dialog's answer: isShow is true for the positive button. */
public interface BundleCallback {
    void onRestoreState(Bundle bundle);
}
