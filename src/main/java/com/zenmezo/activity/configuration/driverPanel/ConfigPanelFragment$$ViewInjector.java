/*
 * Fills the ten view fields of a ConfigPanelFragment from its inflated layout, and clears them
 * again. inject finds each id through ButterKnife's Finder, throws IllegalStateException naming
 * the field when a lookup yields null, and casts the view to the field's type: three ViewFlippers,
 * two ValueEdits, three CheckBoxes, a LedDG5 and a ViewGroup. reset sets all ten to null.
 */
package com.zenmezo.activity.configuration.driverPanel;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class ConfigPanelFragment$$ViewInjector {
  public static void inject(Finder finder, final ConfigPanelFragment target, Object source) {
    View view;
    // The three flippers come first; the fragment adds its child pages into them by their ids, so
    // these must resolve.
    view = finder.findById(source, R.id.panelConfigSwitcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493115' for field 'panelConfigSwitcher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.panelConfigSwitcher = (android.widget.ViewFlipper) view;
    view = finder.findById(source, R.id.ledLevelsSwitcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493116' for field 'ledLevelsSwitcher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledLevelsSwitcher = (android.widget.ViewFlipper) view;
    view = finder.findById(source, R.id.extraConfigSwitcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493124' for field 'extraConfigSwitcher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.extraConfigSwitcher = (android.widget.ViewFlipper) view;
    // From here on the ids are not the field names, for example EdtLightDelay fills lightDelay, so
    // searching the layout for the field name will not find the id.
    view = finder.findById(source, R.id.EdtLightDelay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493120' for field 'lightDelay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lightDelay = (com.zenmezo.widgets.ValueEdit) view;
    view = finder.findById(source, R.id.EdtTankDelay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493118' for field 'tankDelay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tankDelay = (com.zenmezo.widgets.ValueEdit) view;
    view = finder.findById(source, R.id.ChbDisableTankDelay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493123' for field 'disableTankDelayCnt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.disableTankDelayCnt = (android.widget.CheckBox) view;
    // LvPanelBacklight is the LED widget that the fragment binds to the RGB backlight setting.
    view = finder.findById(source, R.id.LvPanelBacklight);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493025' for field 'ledSwitch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledSwitch = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.ChBShowOnPetrol);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493023' for field 'ChBShowOnPetrol' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showOnPetrol = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.ChBShowOnGas);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493024' for field 'ChBShowOnGas' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showOnGas = (android.widget.CheckBox) view;
    // This is the group the fragment shows only for panel type 4.
    view = finder.findById(source, R.id.rgb_backlight_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493021' for field 'backLightLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Any failure above leaves the earlier fields set and the later ones untouched.
    target.backLightLayout = (android.view.ViewGroup) view;
  }

  /**
   * Nulls the view fields so the fragment holds no reference to a discarded view tree; any use of
   * them afterwards throws NullPointerException.
   */
  public static void reset(ConfigPanelFragment target) {
    target.panelConfigSwitcher = null;
    target.ledLevelsSwitcher = null;
    target.extraConfigSwitcher = null;
    target.lightDelay = null;
    target.tankDelay = null;
    target.disableTankDelayCnt = null;
    target.ledSwitch = null;
    target.showOnPetrol = null;
    target.showOnGas = null;
    target.backLightLayout = null;
  }
}
