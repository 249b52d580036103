/*
 * Finds the two spinners and five check boxes of the autosetup configuration form in the given
 * source through the ButterKnife finder and stores them in the displayer's fields; reset nulls all
 * seven.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class AutosetupDataDisplayer$$ViewInjector {
  /**
   * Each lookup is checked before its cast, so the first missing view ends injection with
   * IllegalStateException and the fields after it stay unset.
   */
  public static void inject(Finder finder, final AutosetupDataDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.spinnerFuelType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493001' for field 'spinnerFuelType' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The spinners are cast to TwoLineSpinner, so the layout must declare that widget type at
    // these ids or a ClassCastException follows.
    target.fuelTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerInjectorType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493002' for field 'spinnerInjectorType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.injectorTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.checkBoxTurbo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493003' for field 'checkBoxTurbo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // AutosetupDataDisplayer ties each check box to a different configuration option, so binding a
    // box to the wrong id here would change which option it edits.
    target.turboCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxHemi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493004' for field 'checkBoxHemi' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hemiCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxValvetronic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493005' for field 'checkBoxValvetronic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valvetronicCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxMazda);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493006' for field 'checkBoxMazda' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mazdaCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxStartAndStop);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493007' for field 'checkBoxStartAndStop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startStopCheckBox = (android.widget.CheckBox) view;
  }

  /**
   * Clears every injected reference, so the displayer holds no views until it is injected again.
   */
  public static void reset(AutosetupDataDisplayer target) {
    target.fuelTypeSpinner = null;
    target.injectorTypeSpinner = null;
    target.turboCheckBox = null;
    target.hemiCheckBox = null;
    target.valvetronicCheckBox = null;
    target.mazdaCheckBox = null;
    target.startStopCheckBox = null;
  }
}
