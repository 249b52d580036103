package com.zenmezo.activity.configuration.switchGas;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

/**
 * Looks up the eight TwoLineSpinner widgets and the warm-start CheckBox through a ButterKnife
 * Finder and assigns them to the displayer's package-private fields. reset nulls the same nine
 * fields. A missing id throws IllegalStateException at that point, so fields assigned earlier in
 * the sequence stay set and later ones keep their previous values.
 */
public class SwitchGasDataDisplayerConfiguration$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchGasDataDisplayerConfiguration target, Object source) {
    // One local is reused for all nine lookups, and each result is checked for null before its
    // cast.
    View view;
    view = finder.findById(source, R.id.spinnerGasSwitchTemp);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493132' for field 'spinnerGasSwitchTemp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gasSwitchTempSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchRPM);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493134' for field 'spinnerGasSwitchRPM' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rpmSpinner = (TwoLineSpinner) view;
    // The id is looked up exactly as spinnerGasSwithDelay, so this name and the layout id must
    // stay identical.
    view = finder.findById(source, R.id.spinnerGasSwithDelay);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493135' for field 'spinnerGasSwitchDelay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.delaySpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchValveDelay);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493136' for field 'spinnerGasSwitchValveDelay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valveDelaySpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchCylinders);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493137' for field 'spinnerGasSwitchCylinders' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cylindersSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchPhaseCycle);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493138' for field 'spinnerGasSwitchPhaseCycle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phaseCycleSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchPhaseTime);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493139' for field 'spinnerGasSwitchPhaseTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phaseTimeSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerGasSwitchInjectorsWarmUp);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493140' for field 'spinnerGasSwitchInjectorsWarmUp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.injectorWarmUpSpinner = (TwoLineSpinner) view;
    // The checkbox is cast to the platform CheckBox, so the layout element must be a CheckBox or a
    // subclass of it.
    view = finder.findById(source, R.id.checkBoxWarmStart);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493133' for field 'checkBoxWarmStart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.warmStartCheckBox = (CheckBox) view;
  }

  /**
   * Clears all nine references that inject sets, so the target holds none of the screen's views
   * afterwards.
   */
  public static void reset(SwitchGasDataDisplayerConfiguration target) {
    target.gasSwitchTempSpinner = null;
    target.rpmSpinner = null;
    target.delaySpinner = null;
    target.valveDelaySpinner = null;
    target.cylindersSpinner = null;
    target.phaseCycleSpinner = null;
    target.phaseTimeSpinner = null;
    target.injectorWarmUpSpinner = null;
    target.warmStartCheckBox = null;
  }
}
