package com.zenmezo.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;

import com.zenmezo.activity.readme.ReadmeActivity;
import com.zenmezo.basic.R;

/**
 * An activity that presents the general application settings in a single
 * preference fragment.
 */
public class SettingsActivity extends FragmentActivity {
    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    static Preference.OnPreferenceChangeListener preferenceChangeListener = new SettingsActivity$1();

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. Only list preferences get
     * a summary.
     *
     * @see #preferenceChangeListener
     */
    static void bindPreferenceSummary(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(
                        preference.getContext()).getString(preference.getKey(), ""));

    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // Runtime check matching the TargetApi annotation; on older platforms the Up button is
        // never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Show the Up button in the action bar.
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title is read from resources, so it follows the current locale after a restart.
        this.setTitle(getString(R.string.settings_title));
        setupActionBar();

        // Uses the platform fragment manager, not the support one, because the fragment extends
        // the framework PreferenceFragment.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content,
                        new SettingsActivity$GeneralPreferenceFragment()).commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the Up button itself and consumes the event; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void onReadmeClicked(View view) {
        Intent intent = ReadmeActivity.createIntent(getApplicationContext());
        // NEW_TASK is required because the start call is made from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }
}
