package com.zenmezo.activity;

import android.preference.Preference;

import com.zenmezo.LangChangeUtil;

class SettingsActivity$GeneralPreferenceFragment$2
  implements Preference.OnPreferenceChangeListener
{
  final SettingsActivity$GeneralPreferenceFragment fragment;

  SettingsActivity$GeneralPreferenceFragment$2(SettingsActivity$GeneralPreferenceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // newValue must be a numeric string, or parseInt throws NumberFormatException. The summary is
    // updated after the locale is applied.
    boolean wasLocaleChange = LangChangeUtil.setLocale(this.fragment.getActivity(), LangChangeUtil.SUPPORTED_LANG.fromCode(Integer.parseInt((String)newValue)));
    SettingsActivity.preferenceChangeListener.onPreferenceChange(preference, newValue);
    if (wasLocaleChange)
    {
      // Result code 1001 tells the caller that the language changed; the restart then reloads the
      // strings in the new locale.
      this.fragment.getActivity().setResult(1001);
      this.fragment.restartActivity();
    }
    return true;
  }
}
