/*
 * Looks up each widget of the panel configuration screen by resource id in a source object and
 * stores it in the matching field of a PanelConfigDataDisplayer, and reset clears those fields
 * again. The gas level, state colour, display type and panel type spinners and the LED-off
 * checkbox are required and throw IllegalStateException when absent. The panel image, both
 * colour-schema spinners, both LED views and the edit image are stored as found and may be null,
 * which is why the displayer checks them before binding.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.BaseCheckbox;
import com.zenmezo.widgets.LEDView;
import com.zenmezo.widgets.LedDG5;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class PanelConfigDataDisplayer$$ViewInjector {
  /**
   * The finder decides how source is searched. Each cast assumes the layout gives that id the
   * expected widget type; any other type fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, PanelConfigDataDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.spinnerGasLevelSensor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493039' for field 'spinnerGasLevelSensor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gasLevelSpinner = (Spinner) view;
    // Kept as a plain View with no null check, so a layout without this id leaves driverPanelImage
    // null.
    view = finder.findById(source, R.id.ImgDriverPanel);
    target.driverPanelImage = view;
    view = finder.findById(source, R.id.spinnerStateColor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493040' for field 'spinnerStateColor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateColorSpinner = (TwoLineSpinner) view;
    view = finder.findById(source, R.id.spinnerDisplayType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493042' for field 'spinnerDisplayType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.displayTypeSpinner = (Spinner) view;
    view = finder.findById(source, R.id.spinnerPanelType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493037' for field 'spinnerPanelType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.panelTypeSpinner = (Spinner) view;
    view = finder.findById(source, R.id.checkBox_state_led_off);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493041' for field 'checkBox_state_led_off' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledOffCheckbox = (BaseCheckbox) view;
    // From here on no lookup is checked, so each of these fields is null when its id is missing
    // from the layout.
    view = finder.findById(source, R.id.SpnRgbColorSchema);
    target.rgbColorSchemaSpinner = (Spinner) view;
    view = finder.findById(source, R.id.SpnMalfColorSchemaRgb);
    target.malfColorSchemaSpinner = (Spinner) view;
    view = finder.findById(source, R.id.LedState);
    target.stateLed = (LEDView) view;
    view = finder.findById(source, R.id.LedStateBorder);
    target.stateLedBorder = (LedDG5) view;
    view = finder.findById(source, R.id.ImgEditLedState);
    target.editLedStateImage = (ImageView) view;
  }

  /**
   * Nulls every field that inject sets, so the displayer stops holding view references. Listeners
   * and bindings already set on those views are left untouched.
   */
  public static void reset(PanelConfigDataDisplayer target) {
    target.gasLevelSpinner = null;
    target.driverPanelImage = null;
    target.stateColorSpinner = null;
    target.displayTypeSpinner = null;
    target.panelTypeSpinner = null;
    target.ledOffCheckbox = null;
    target.rgbColorSchemaSpinner = null;
    target.malfColorSchemaSpinner = null;
    target.stateLed = null;
    target.stateLedBorder = null;
    target.editLedStateImage = null;
  }
}
