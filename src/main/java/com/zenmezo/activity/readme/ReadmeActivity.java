/*
 * Shows the read-me layout under a titled action bar whose up button closes the activity, and
 * reapplies the keep-screen-on setting each time it resumes.
 */
package com.zenmezo.activity.readme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenmezo.ScreenSettings;
import com.zenmezo.basic.R;

/**
 * Activity showing the readme layout
 */
public class ReadmeActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, ReadmeActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pref_read_me);
        setContentView(R.layout.activity_readme_layout);
        // Requires a theme with an action bar; getActionBar returns null otherwise and this call
        // would throw.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed = false;
        // Only the up button is handled; any other item returns false without reaching the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                isConsumed = true;
                break;
        }
        return isConsumed;
    }
    @Override
    protected void onResume() {
        super.onResume();
        ScreenSettings.applyScreenOnSetting(getWindow(), this.getApplicationContext());
    }
}
