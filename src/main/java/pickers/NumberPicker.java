package pickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** A dialog of the digits 0 to 9; the picked digit goes to listener. */
public final class NumberPicker {
    public final Activity activity;
    public DialogInterface.OnClickListener listener;

    public NumberPicker(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        new AlertDialog.Builder(activity).setTitle("Pick a digit").setItems(digits, listener).show();
    }
}
