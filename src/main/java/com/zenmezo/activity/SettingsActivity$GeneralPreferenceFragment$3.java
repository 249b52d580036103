package com.zenmezo.activity;

import android.content.SharedPreferences;
import android.preference.Preference;

class SettingsActivity$GeneralPreferenceFragment$3
  implements Preference.OnPreferenceChangeListener
{
  final SettingsActivity$GeneralPreferenceFragment fragment;

  SettingsActivity$GeneralPreferenceFragment$3(SettingsActivity$GeneralPreferenceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    SharedPreferences.Editor editor = preference.getEditor();
    // Writes the key directly and commits synchronously, so the value is stored before the restart
    // reads it.
    editor.putBoolean("screen off", Boolean.parseBoolean(newValue.toString()));
    editor.commit();
    this.fragment.restartActivity();
    return true;
  }
}
