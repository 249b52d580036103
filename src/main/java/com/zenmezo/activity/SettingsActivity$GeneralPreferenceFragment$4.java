package com.zenmezo.activity;

import android.content.SharedPreferences;
import android.preference.Preference;

class SettingsActivity$GeneralPreferenceFragment$4
  implements Preference.OnPreferenceChangeListener
{
  final SettingsActivity$GeneralPreferenceFragment fragment;

  SettingsActivity$GeneralPreferenceFragment$4(SettingsActivity$GeneralPreferenceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    SharedPreferences.Editor editor = preference.getEditor();
    // Commits synchronously, before the restart, so the recreated activity sees the new flag.
    editor.putBoolean("backgroundWork", Boolean.parseBoolean(newValue.toString()));
    editor.commit();
    this.fragment.restartActivity();
    return true;
  }
}
