package com.zenmezo.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.zenmezo.ScreenSettings;
import com.zenmezo.basic.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsActivity$GeneralPreferenceFragment
        extends PreferenceFragment {
    /**
     * Finishes this activity and starts it again with its own intent. The flag value 33554432 is
     * FLAG_ACTIVITY_FORWARD_RESULT, so a result such as 1001 still reaches the original caller.
     */
    final void restartActivity() {
        Intent intent = getActivity().getIntent();
        intent.addFlags(33554432);
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
        // Applies the screen-on setting to this window when the screen is created.
        ScreenSettings.applyScreenOnSetting(getActivity().getWindow(), getActivity());
        // findPreference returns null if the key is not in pref_general, and the calls that follow
        // would throw. The keys must match the XML.
        Preference resetCoachmarksPreference = findPreference("resetCoachmarks");
        resetCoachmarksPreference.setOnPreferenceClickListener(new SettingsActivity$GeneralPreferenceFragment$1(this));
        // Binding the summary installs the shared listener first; the next line replaces it with
        // the locale listener, which calls the shared one itself.
        SettingsActivity.bindPreferenceSummary(findPreference("choosen_language"));
        findPreference("choosen_language").setOnPreferenceChangeListener(new SettingsActivity$GeneralPreferenceFragment$2(this));
        findPreference("screen off").setOnPreferenceChangeListener(new SettingsActivity$GeneralPreferenceFragment$3(this));
        Preference backgroundWorkPreference = findPreference("backgroundWork");
        backgroundWorkPreference.setOnPreferenceChangeListener(new SettingsActivity$GeneralPreferenceFragment$4(this));
    }
}
