/*
 * Places a phone call to AppState.supportNumber when the tapped button carries the "call" tag.
 * Without the CALL_PHONE permission, it parks itself in AppUtils.pendingPermission and requests
 * the permission. AppUtils.onPermissionGranted later calls onClick again to finish the call.
 */
package mainui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.appsetup.application.theme2.activities.MainActivity;
import permissions.PermissionHelper;
import state.AppState;
import support.PermissionRequester;
import util.AppUtils;

/** A button tagged "call" phones the support number, asking for CALL_PHONE first (request 1). */
public final class FabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FloatingActionButton button;
    public final int kind;

    public FabClickListener(MainActivity activity, FloatingActionButton button, int kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other tag, or none, does nothing.
        if (!"call".equals(button.getTag())) return;
        if (PermissionHelper.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // onPermissionGranted replays this listener with a null view; that works because
            // onClick reads the tag from the stored button, not from view.
            AppUtils.pendingPermission = this;
            PermissionRequester.request(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppState.supportNumber)));
    }
}
