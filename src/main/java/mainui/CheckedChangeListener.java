/*
 * Writes the switch's new checked state under "notificationsEnabled" each time it is toggled.
 */
package mainui;

import android.widget.CompoundButton;

import in.appsetup.application.theme2.activities.MainActivity;
import state.AppState;

/** Saves the notification switch in the "Preferences" file that FCM reads. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public CheckedChangeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // apply() writes in the background; AppState.preferences must already be set, or this
        // throws on the first toggle.
        AppState.preferences.edit().putBoolean("notificationsEnabled", checked).apply();
    }
}
