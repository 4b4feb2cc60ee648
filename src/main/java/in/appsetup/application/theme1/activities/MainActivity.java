/*
 * Hosts the home screen after login. On first creation it places a new HomeFragment in
 * mainFragment; on recreation it takes back the fragment the manager restored. It then asks for
 * notification permission on Android 13 and later, runs AppUtils setup, and sends the user to
 * LoginActivity when there is no session. Finally it attaches a completion listener under the
 * database root and posts an rfAction request. Back presses go first to HomeFragment, then to the
 * fragment back stack, and with an empty stack they can require a second tap within two seconds to
 * exit.
 */
package in.appsetup.application.theme1.activities;

import account.DrawerState;

import actions.InitCallback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import state.AppState;
import common.BaseActivity;

import completion.CompleteListener;

import database.Database;

import fragments.FragmentTransaction;

import actions.IndexedClickListener;

import app.games.HomeFragment;

import in.appsetup.application.R;

import network.ApiClient;

import permissions.PermissionHelper;

import app.games.ResultCallback;

import support.PermissionRequester;

import util.AppUtils;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public DrawerState drawerState;
    public long lastBackPressTime;
    public HomeFragment homeFragment;

    @Override
    public final void onCreate(Bundle savedActivityInstance) {
        super.onCreate(savedActivityInstance);
        setContentView(R.layout.activity_main);
        // Published so that code outside this activity, such as the rfAction request below, can
        // reach it.
        AppState.currentActivity = this;

        if (savedActivityInstance == null) {
            homeFragment = new HomeFragment();
            FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager());
            transaction.replace(R.id.mainFragment, homeFragment);
            transaction.commit(false);

            findViewById(R.id.mainFragment).setOnClickListener(new IndexedClickListener(6));

        } else {
            // Assumes the first restored fragment is the HomeFragment; any other fragment in that
            // position fails the cast.
            homeFragment = (HomeFragment) getSupportFragmentManager().fragmentStore.getFragments().get(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 100 is matched again in onRequestPermissionsResult.
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.request(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
        AppUtils.initialize(this, new InitCallback(21));
        // This call also fills AppState.database when it is null, which the next line needs. Its
        // finish() does not return from onCreate, so the two calls below still run during a
        // redirect.
        redirectIfLoggedOut();
        AppState.database.getReference().getChild().getRoot().addOnCompleteListener(new CompleteListener(7));
        ApiClient.post(AppState.currentActivity, AppState.baseUrl + "rfAction", null, new ResultCallback(this, 24));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 100, a denied or empty result (an empty result means the request was cancelled)
        // shows a toast. For code 1, only a grant is acted on.
        if (requestCode == 100 && (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            AppUtils.showToast(this, "Notification permission denied", 3, 1);
        }

        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.onPermissionGranted();
        }
    }

    /**
     * The launching intent's extras are forwarded to LoginActivity and the current intent is
     * cleared, so they survive the redirect and are not handled twice.
     */
    public final void redirectIfLoggedOut() {
        if (AppState.database == null)
            AppState.database = Database.getInstance();
        AppState.database.getReference();

        if (AppState.session == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
                setIntent(null);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.activityslideinright, R.anim.activityslideoutleft);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // A true return from handleBack consumes the press.
        if (homeFragment.handleBack())
            return; // Fragment handled the back press

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // For example, a first press at t=10000 stores that time. A second press at 11500
            // satisfies 10000+2000>11500, and finishAffinity closes this activity along with those
            // below it that share its affinity. A press at 12500 instead shows the toast again and
            // restarts the window. With doubleBackToExit off, presses on an empty back stack do
            // nothing.
            if (AppState.doubleBackToExit) {
                if (lastBackPressTime + 2000 > System.currentTimeMillis())
                    finishAffinity();
                else {
                    AppUtils.showToast(getBaseContext(), "Tap Again To Exit", 2, 1);
                    lastBackPressTime = System.currentTimeMillis();
                }
            }
        } else {
            super.onBackPressed();
        }
    }
}
