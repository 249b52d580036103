/*
 * Hosts the general settings screen: onCreate sets the title, shows the Up button and places a
 * GeneralPreferenceFragment, built from R.xml.pref_general, over the whole content view. The
 * fragment gives each preference its own listener; language, "screen off" and "backgroundWork"
 * changes end in restartActivity, which finishes this instance and relaunches it with its own
 * intent. The static PreferenceSummaryListener is shared by the binding code and the language
 * listener.
 */
package com.zenmezo.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;

import com.zenmezo.LangChangeUtil;
import com.zenmezo.ScreenSettings;
import com.zenmezo.activity.readme.ReadmeActivity;
import com.zenmezo.basic.R;
import com.zenmezo.coachmark.CoachMarkHelper;

/**
 * An activity that presents the general application settings in a single
 * preference fragment.
 */
public class SettingsActivity extends FragmentActivity {
    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    static Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceSummaryListener();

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
        // @TargetApi only quiets lint; this runtime check is what keeps getActionBar from being
        // called below Honeycomb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Show the Up button in the action bar.
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.settings_title));
        setupActionBar();

        // The platform fragment manager is needed because GeneralPreferenceFragment extends
        // android.preference.PreferenceFragment, not a support fragment; replacing
        // android.R.id.content makes it fill the window.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content,
                        new GeneralPreferenceFragment()).commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up button enabled in setupActionBar; NavUtils goes to this
        // activity's declared parent.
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
        // The intent is started from the application context rather than an activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    /**
     * Sets a ListPreference's summary to its chosen entry and leaves other preference types
     * untouched. For example, entry values {"0","1"} with new value "1" give index 1, so
     * entries[1] becomes the summary; an unknown value gives -1 and clears the summary. newValue
     * must not be null, and the change is always accepted.
     */
    static final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String stringValue = newValue.toString();
            if ((preference instanceof ListPreference)) {
                ListPreference listPreference = (ListPreference)preference;
                int index = listPreference.findIndexOfValue(stringValue);
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            }
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment
            extends PreferenceFragment {
        /**
         * Finishes this activity and starts it again with its own intent. FLAG_ACTIVITY_FORWARD_RESULT
         * lets a result such as 1001 still reach the original caller.
         */
        final void restartActivity() {
            Intent intent = getActivity().getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            // Finishing and then starting the same intent replaces this instance with a new one
            // whose onCreate reruns and rebuilds the screen.
            getActivity().finish();
            startActivity(intent);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must precede every findPreference call below; findPreference returns null for a key
            // not in pref_general, and the following setter calls would then throw
            // NullPointerException.
            addPreferencesFromResource(R.xml.pref_general);
            ScreenSettings.applyScreenOnSetting(getActivity().getWindow(), getActivity());
            Preference resetCoachmarksPreference = findPreference("resetCoachmarks");
            resetCoachmarksPreference.setOnPreferenceClickListener(new ResetCoachmarksClickListener(this));
            // Binding first shows the stored value as the summary; the next line then replaces
            // that listener, which is why LanguageChangeListener calls it itself.
            SettingsActivity.bindPreferenceSummary(findPreference("choosen_language"));
            findPreference("choosen_language").setOnPreferenceChangeListener(new LanguageChangeListener(this));
            findPreference("screen off").setOnPreferenceChangeListener(new ScreenOffChangeListener(this));
            Preference backgroundWorkPreference = findPreference("backgroundWork");
            backgroundWorkPreference.setOnPreferenceChangeListener(new BackgroundWorkChangeListener(this));
        }

        static class ResetCoachmarksClickListener
                implements Preference.OnPreferenceClickListener {
            final GeneralPreferenceFragment fragment;

            ResetCoachmarksClickListener(GeneralPreferenceFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Uses the activity current at click time; returning true marks the click handled.
                CoachMarkHelper.clearAll(this.fragment.getActivity());
                return true;
            }
        }

        static class LanguageChangeListener
                implements Preference.OnPreferenceChangeListener {
            final GeneralPreferenceFragment fragment;

            LanguageChangeListener(GeneralPreferenceFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue must be an integer string, as it is parsed with Integer.parseInt and
                // mapped through fromCode, so "1" becomes code 1; setLocale reports whether the
                // locale actually changed.
                boolean wasLocaleChange = LangChangeUtil.setLocale(this.fragment.getActivity(), LangChangeUtil.SUPPORTED_LANG.fromCode(Integer.parseInt((String)newValue)));
                // Keeps the summary in step, since this listener took the summary listener's place
                // on this preference.
                SettingsActivity.preferenceChangeListener.onPreferenceChange(preference, newValue);
                if (wasLocaleChange) {
                    // Set before the restart so the forwarded result carries 1001; with an
                    // unchanged locale the screen simply stays open.
                    this.fragment.getActivity().setResult(1001);
                    this.fragment.restartActivity();
                }
                return true;
            }
        }

        static class ScreenOffChangeListener
                implements Preference.OnPreferenceChangeListener {
            final GeneralPreferenceFragment fragment;

            ScreenOffChangeListener(GeneralPreferenceFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A change listener runs before the preference saves its value, so the value is
                // written and committed here before restartActivity runs; since newValue is parsed
                // from text, only a case-insensitive "true" stores true.
                SharedPreferences.Editor editor = preference.getEditor();
                editor.putBoolean("screen off", Boolean.parseBoolean(newValue.toString()));
                editor.commit();
                this.fragment.restartActivity();
                return true;
            }
        }

        static class BackgroundWorkChangeListener
                implements Preference.OnPreferenceChangeListener {
            final GeneralPreferenceFragment fragment;

            BackgroundWorkChangeListener(GeneralPreferenceFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Same pattern as the "screen off" listener: the value is saved through the
                // preference's own editor and committed before the restart.
                SharedPreferences.Editor editor = preference.getEditor();
                editor.putBoolean("backgroundWork", Boolean.parseBoolean(newValue.toString()));
                editor.commit();
                this.fragment.restartActivity();
                return true;
            }
        }
    }
}
