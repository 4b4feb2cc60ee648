/*
 * Hosts the main screen: a toolbar, a navigation drawer whose header shows the session user's
 * name, wallet and mobile, a balance label, and a container that starts with HomeFragment.
 * onCreate wires the floating button, the drawer toggle and the notifications switch, requests
 * notification permission on API 33 and later, then calls loadUserDetails, which sends the user to
 * LoginActivity when there is no session. replaceFragment puts a WebFragment over the browser
 * container on the back stack and retitles the toolbar through showTitle. onBackPressed lets
 * HomeFragment handle back first, then pops the back stack or, at the root, applies the
 * double-press exit rule.
 */
package in.appsetup.application.theme2.activities;

import handlers.NavItemListener;

import mainui.CheckedChangeListener;
import mainui.FabClickListener;
import mainui.TokenContinuation;

import permissions.PermissionHelper;

import util.AppUtils;

import actions.IndexedClickListener;
import actions.InitCallback;

import database.Database;

import support.PermissionRequester;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.games.HomeFragment;
import app.games.WebFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import common.BaseActivity;
import appui.DrawerToggle;

import in.appsetup.application.R;
import in.appsetup.application.theme1.activities.LoginActivity;

import fragments.FragmentManager;
import fragments.FragmentTransaction;

import format.TextFormatter;

import state.AppState;

public class MainActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public HomeFragment homeFragment;
    public TextView initialsText, nameText, walletText, mobileText, balanceText;
    public Toolbar toolbar;
    /**
     * Time in milliseconds of the last root back press that showed the exit prompt; it starts at
     * 0, so the first press at the root always prompts instead of exiting.
     */
    public long lastBackPressTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AppState.currentActivity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportToolbar(toolbar);

        balanceText = findViewById(R.id.balance_text);

        FloatingActionButton floatingActionButton = findViewById(R.id.float_action_button);
        floatingActionButton.setTag("call");
        floatingActionButton.setOnClickListener(new FabClickListener(this, floatingActionButton, 0));

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The header is the first child of the navigation view's header layout, and the four
        // header TextViews are looked up inside it rather than in the activity layout.
        View headerView = navigationView.presenter.headerLayout.getChildAt(0);
        initialsText = headerView.findViewById(R.id.text_initials);
        walletText = headerView.findViewById(R.id.text_wallet);
        nameText = headerView.findViewById(R.id.text_name);
        mobileText = headerView.findViewById(R.id.text_mobile);

        DrawerToggle toggle = new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavItemListener(2, this, drawerLayout));

        // Opened only when no earlier code has set it; the switch shows the same
        // notificationsEnabled key that FCM checks, defaulting to on.
        if (AppState.preferences == null) AppState.preferences = getSharedPreferences("Preferences", 0);
        View actionView = navigationView.getMenu().findItem(R.id.item_notifications).getActionView();
        SwitchCompat switchCompat = actionView.findViewById(R.id.action_switch);
        switchCompat.setChecked(AppState.preferences.getBoolean("notificationsEnabled", true));
        switchCompat.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is what onRequestPermissionsResult matches to report a denial.
                PermissionRequester.request(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            }
        }
        balanceText.setOnClickListener(new IndexedClickListener(0));

        // On a new instance the field is still null, so the home fragment is put into the main
        // container here.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            fragmentTransaction.replace(R.id.container_main, homeFragment);
            fragmentTransaction.commit(false);

            findViewById(R.id.container_main).setOnClickListener(new IndexedClickListener(1));
        }

        AppUtils.initialize(this, new InitCallback(2));
        // Runs after the header TextViews are bound, so the session fields can be written into
        // them.
        loadUserDetails();

        AppState.database.getReference().getChild().getRoot().addOnCompleteListener(new TokenContinuation(0));
    }

    /**
     * Makes sure the database handle exists, then either fills the header and balance views from
     * the session or, with no session, starts LoginActivity and finishes. Extras from the
     * launching intent are copied onto the login intent and this activity's intent is set to null
     * before leaving.
     */
    public final void loadUserDetails() {

        if (AppState.database == null) AppState.database = Database.getInstance();
        AppState.database.getReference();

        if (AppState.session == null) {

            Intent intent = new Intent(this, LoginActivity.class);

            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
                setIntent(null);
            }

            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.hold);
            finish();
            return;
        }

        // The views are filled only after onCreate has bound them. The initial is the first
        // character of the name, upper-cased, and the balance string, say 1500, is parsed as a
        // double and passed through formatAmount for both the wallet line and the balance label.
        if (initialsText != null) {
            initialsText.setText(((String) AppState.session.name).substring(0, 1).toUpperCase());
            nameText.setText((String) AppState.session.name);
            walletText.setText("Wallet: " + AppState.currencySymbol + " " + AppUtils.formatAmount(Double.parseDouble((String) AppState.session.balance)));
            balanceText.setText(TextFormatter.joinWith(AppState.currencySymbol, " ").append(AppUtils.formatAmount(Double.parseDouble(AppState.session.balance))).toString());
            mobileText.setText("Mobile: " + (String) AppState.session.mobile);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(i, permissions, grantResults);
        
        // For request 100, an empty result array, which Android returns when the request is
        // interrupted, or a first result other than granted shows the denial toast.
        if (i == 100 && (grantResults.length <= 0 || grantResults[0] != 0)) {
            AppUtils.showToast(this, "Notification permission denied", 3, 1);
        }
        // For request code 1, only a grant of the first permission triggers onPermissionGranted; a
        // denial is ignored.
        if (i == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            AppUtils.onPermissionGranted();
        }
    }

    public final void showTitle(String s) {

        AppUtils.log("Launcher", TextFormatter.joinWith(s, ", ").append(getString(R.string.app_name)).toString());

        // The balance label stays visible only while the title equals the app name, which
        // onBackPressed restores when the back stack is down to one entry or none.
        balanceText.setVisibility(s.equals(getString(R.string.app_name)) ? View.VISIBLE : View.GONE);
        toolbar.setTitle(s);
    }

    public static void replaceFragment(MainActivity activity, String str1, String str2) {

        activity.showTitle(str1);
        WebFragment webFragment = new WebFragment(str1, str2);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.card_return, R.anim.card_exit);
        // Putting the transaction on the back stack is what lets onBackPressed pop the web page
        // and restore the home title.
        fragmentTransaction.addToBackStack();
        fragmentTransaction.replace(R.id.container_browser, webFragment);
        fragmentTransaction.commit(false);
    }

    @Override
    public final void onBackPressed() {

        // The activity handles back only when handleBack returns false.
        if (!homeFragment.handleBack()) {
            
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            
            // The count is read before popping, so at 1 the last web page is about to leave and
            // the home title is restored in advance.
            if (backStackEntryCount <= 1) showTitle(getString(R.string.app_name));
            
            if (backStackEntryCount == 0) {
                if (AppState.doubleBackToExit) {
                    // Exit needs two presses within 2000 ms. For example, a first press at t=10000
                    // exits only if the second comes before t=12000. When doubleBackToExit is false, back
                    // at the root does nothing.
                    if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                        finishAffinity();
                    } else {
                        AppUtils.showToast(getBaseContext(), "Tap Again To Exit", 2, 1);
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }
            } else {
                // With entries on the stack, the default handling pops the top one.
                super.onBackPressed();
            }
        }
    }
}
