package common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.activity.OnBackPressedDispatcher;

import fragments.FragmentManager;

/**
 * Stand-in for androidx's AppCompatActivity: a fragment manager, a back dispatcher and a toolbar
 * used as the action bar.
 */
public class BaseActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    /**
     * Sets the framework action bar, unlike AppCompat's setSupportActionBar, which wraps the
     * toolbar.
     */
    public void setSupportToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.restore(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.attachViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.save(outState);
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
