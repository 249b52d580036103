package com.zenmezo.activity;

import android.preference.Preference;

import com.zenmezo.coachmark.CoachMarkHelper;

class SettingsActivity$GeneralPreferenceFragment$1
  implements Preference.OnPreferenceClickListener
{
  final SettingsActivity$GeneralPreferenceFragment fragment;

  SettingsActivity$GeneralPreferenceFragment$1(SettingsActivity$GeneralPreferenceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference)
  {
    // Reset action that clears every coach mark for this activity; the click is reported as
    // handled.
    CoachMarkHelper.clearAll(this.fragment.getActivity());
    return true;
  }
}
