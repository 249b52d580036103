/*
 * Fills in the widget fields of an InstalationDataDisplayer by looking up each one in a source
 * through a ButterKnife Finder, casting it to the field's type and assigning it directly. reset
 * clears the same eighteen fields back to null, so the target stops holding those views. The
 * displayer's binding code dereferences these fields, so inject has to have run before that code.
 * Every lookup is required: one missing view throws IllegalStateException, leaving the fields
 * before it set and the fields after it untouched.
 */
package com.zenmezo.activity.configuration.instalation;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class InstalationDataDisplayer$$ViewInjector {
  /**
   * The Finder decides how source is searched, such as a View or an Activity. The fields are
   * written directly rather than through setters, which is why the target's widget fields are
   * package-private.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.configuration.instalation.InstalationDataDisplayer target, Object source) {
    // One local is reused for every lookup. Each result is null-checked and cast before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.checkBoxMaster);
    // A null result means the id is not in the searched hierarchy. The exception ends the whole
    // injection at this point, so later fields keep whatever values they had before.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493084" + "' for field 'checkBoxMaster' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at runtime. If the layout puts a different widget class under this
    // id, a ClassCastException is thrown, not the IllegalStateException above.
    target.masterCheckBox = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.spinnerFuelType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493001" + "' for field 'spinnerFuelType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fuelTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerInjectorType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493002" + "' for field 'spinnerInjectorType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.injectorTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerCylinderNum);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493083" + "' for field 'spinnerCylinderNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cylinderNumSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerInjectSystemType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493085" + "' for field 'spinnerInjectSystemType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.injectSystemTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerRpmSource);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493086" + "' for field 'spinnerRpmSource' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Unlike the other spinners, this field is the version-dependent subclass. The element under
    // this id must be a TwoLineSpinnerVersionDepend; a plain TwoLineSpinner fails the cast.
    target.rpmSourceSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinnerVersionDepend) view;
    view = finder.findById(source, R.id.spinnerRPMDivider);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493089" + "' for field 'spinnerRPMDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rpmDividerSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerIgnitionSystemType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493091" + "' for field 'spinnerIgnitionSystemType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ignitionSystemTypeSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerWorkingPreasure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493096" + "' for field 'spinnerWorkingPreasure' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.workingPressureSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerReductorTempSensor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493097" + "' for field 'spinnerReductorTempSensor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.reductorTempSensorSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerPreasureSensor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493098" + "' for field 'spinnerPreasureSensor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pressureSensorSpinner = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.rpmGroupContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493087" + "' for field 'rpmGroupContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The three containers are kept only as ViewGroup because the displayer only switches their
    // visibility according to the RPM source.
    target.rpmGroupContainer = (android.view.ViewGroup) view;
    view = finder.findById(source, R.id.ingnitionGroupContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493090" + "' for field 'ingnitionGroupContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ignitionGroupContainer = (android.view.ViewGroup) view;
    view = finder.findById(source, R.id.camshaftContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493092" + "' for field 'camshaftContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.camshaftContainer = (android.view.ViewGroup) view;
    view = finder.findById(source, R.id.camshaftDividerValueTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493095" + "' for field 'camshaftDividerValueTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.camshaftDividerValueTV = (android.widget.TextView) view;
    view = finder.findById(source, R.id.camshaftEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493094" + "' for field 'camshaftEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must use the FormEditText widget here, because the displayer attaches a validator
    // to it and calls testValidity on it.
    target.camshaftEditText = (com.andreabaccega.widget.FormEditText) view;
    view = finder.findById(source, R.id.setDividerButon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493093" + "' for field 'setDividerButon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.setDividerButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.buttonDefaultConfiguration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131493099" + "' for field 'button_default_config' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.defaultConfigButton = (android.widget.Button) view;
  }

  /**
   * Nulls every field that inject assigns, in the same order. It leaves camshaftChanger and any
   * listeners already set on the views as they are.
   */
  public static void reset(com.zenmezo.activity.configuration.instalation.InstalationDataDisplayer target) {
    target.masterCheckBox = null;
    target.fuelTypeSpinner = null;
    target.injectorTypeSpinner = null;
    target.cylinderNumSpinner = null;
    target.injectSystemTypeSpinner = null;
    target.rpmSourceSpinner = null;
    target.rpmDividerSpinner = null;
    target.ignitionSystemTypeSpinner = null;
    target.workingPressureSpinner = null;
    target.reductorTempSensorSpinner = null;
    target.pressureSensorSpinner = null;
    target.rpmGroupContainer = null;
    target.ignitionGroupContainer = null;
    target.camshaftContainer = null;
    target.camshaftDividerValueTV = null;
    target.camshaftEditText = null;
    target.setDividerButton = null;
    target.defaultConfigButton = null;
  }
}
