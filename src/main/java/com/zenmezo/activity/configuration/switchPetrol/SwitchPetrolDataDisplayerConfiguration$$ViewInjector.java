/*
 * Each field is found by its layout id through the finder and then cast; reset sets all three back
 * to null.
 */
package com.zenmezo.activity.configuration.switchPetrol;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

/**
 * Assigns the petrol switch screen's three spinners to the displayer and clears them again; every
 * view is required.
 */
public class SwitchPetrolDataDisplayerConfiguration$$ViewInjector {
  /**
   * The finder decides how source is searched. The target's fields are package-private, so this
   * class in the same package can set them.
   */
  public static void inject(ButterKnife.Finder finder, final SwitchPetrolDataDisplayerConfiguration target, Object source) {
    View view;
    view = finder.findById(source, R.id.spinnerPetrolSwitchMinPressure);
    // A missing id stops injection here with IllegalStateException; fields assigned before it keep
    // their views, and later ones stay unset.
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '" + R.id.spinnerPetrolSwitchMinPressure + "' for field 'minimalPressureSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view with this id that is not a TwoLineSpinner throws ClassCastException.
    target.minimalPressureSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerPetrolSwitchMinPressureDelay);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '" + R.id.spinnerPetrolSwitchMinPressureDelay + "' for field 'minimalPressureDelaySpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.minimalPressureDelaySpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerPetrolSwitchReturnTime);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '" + R.id.spinnerPetrolSwitchReturnTime + "' for field 'petrolReturnTimeSpinner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.petrolReturnTimeSpinner = (TwoLineSpinner) view;
  }

  /**
   * Drops the displayer's references to the views; the views themselves are not changed.
   */
  public static void reset(SwitchPetrolDataDisplayerConfiguration target) {
    target.minimalPressureSpinner = null;
    target.minimalPressureDelaySpinner = null;
    target.petrolReturnTimeSpinner = null;
  }
}
