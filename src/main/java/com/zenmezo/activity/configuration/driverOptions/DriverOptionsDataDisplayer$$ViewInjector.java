/*
 * Fills the eight checkbox fields of a DriverOptionsDataDisplayer from a view tree, and clears
 * them again. inject looks each one up by resource id through ButterKnife's Finder, throws
 * IllegalStateException naming the field if the lookup gives null, and casts the result to
 * BaseCheckbox. reset sets all eight back to null.
 */
package com.zenmezo.activity.configuration.driverOptions;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DriverOptionsDataDisplayer$$ViewInjector {
  public static void inject(Finder finder, final DriverOptionsDataDisplayer target, Object source) {
    View view;
    // Lookups run in field order, so a missing view stops inject there: fields before it are
    // already set, and those after it stay as they were.
    view = finder.findById(source, R.id.checkBox_show_code_on_errors);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493073' for field 'checkBox_show_code_on_errors' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another type under this id makes the cast throw ClassCastException rather than the
    // IllegalStateException above.
    target.showCodeOnErrors = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_show_temp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493074' for field 'checkBox_show_temp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showTemp = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_beep_on_start);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493075' for field 'checkBox_beep_on_start' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beepOnStart = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_beep_on);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493076' for field 'checkBox_beep_on' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beepOn = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_hide_petrol_switch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493077' for field 'checkBox_hide_petrol_switch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hidePetrolSwitch = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_beep_on_petrol);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493078' for field 'checkBox_beep_on_petrol' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beepOnPetrol = (com.zenmezo.widgets.BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_silent_mode_on_error);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493079' for field 'checkBox_silent_mode_on_error' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.silentModeOnError = (com.zenmezo.widgets.BaseCheckbox) view;
    // For this id the message names the id, checkBox_checkbox_beep_on_gas, not the field beepOnGas
    // it fills.
    view = finder.findById(source, R.id.checkBox_checkbox_beep_on_gas);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493080' for field 'checkBox_checkbox_beep_on_gas' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is the last lookup; once it passes, all eight fields are set and the displayer can bind
    // them.
    target.beepOnGas = (com.zenmezo.widgets.BaseCheckbox) view;
  }

  /**
   * Drops the view references so the displayer holds no discarded view tree; any later use of the
   * fields throws NullPointerException.
   */
  public static void reset(DriverOptionsDataDisplayer target) {
    target.showCodeOnErrors = null;
    target.showTemp = null;
    target.beepOnStart = null;
    target.beepOn = null;
    target.hidePetrolSwitch = null;
    target.beepOnPetrol = null;
    target.silentModeOnError = null;
    target.beepOnGas = null;
  }
}
