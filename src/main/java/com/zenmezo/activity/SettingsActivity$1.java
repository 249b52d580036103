package com.zenmezo.activity;

import android.preference.ListPreference;
import android.preference.Preference;

final class SettingsActivity$1 implements Preference.OnPreferenceChangeListener {
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Calls newValue.toString(), so a null value throws here.
    String stringValue = newValue.toString();
    if ((preference instanceof ListPreference)) {
      ListPreference listPreference = (ListPreference)preference;
      // A value not among the list entries gives index -1, and the summary is cleared to null.
      int index = listPreference.findIndexOfValue(stringValue);
      preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
    }
    // Always accepts the change, so the new value is still saved.
    return true;
  }
}
