/*
 * Shows the activity_baji layout on top of BaseActivity's setup, with no views bound or listeners
 * attached here.
 */
package in.appsetup.application.theme1.activities;

import android.os.Bundle;

import common.BaseActivity;

import in.appsetup.application.R;

public class BajiActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baji);
    }
}
