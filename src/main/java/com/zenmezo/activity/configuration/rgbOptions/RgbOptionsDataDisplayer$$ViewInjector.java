/*
 * Fills the three widget fields of an RgbOptionsDataDisplayer by looking up layout ids in the
 * given source through a ButterKnife Finder, and reset clears them again. Each lookup fails fast
 * with IllegalStateException when its id is absent.
 */
package com.zenmezo.activity.configuration.rgbOptions;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.BaseCheckbox;
import com.zenmezo.widgets.IndexedRadioGroup;

public class RgbOptionsDataDisplayer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RgbOptionsDataDisplayer target, Object source) {
    // One local is reused for every lookup, and each result is checked for null before it is cast.
    View view;
    view = finder.findById(source, R.id.checkBox_led_r_always_on);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493125' for field 'checkBox_led_r_on' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout element under this id is not a
    // BaseCheckbox.
    target.alwaysOnCheckbox = (BaseCheckbox) view;
    view = finder.findById(source, R.id.checkBox_led_r_auto_color);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493126' for field 'checkBox_led_r_auto_color' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.autoColorCheckbox = (BaseCheckbox) view;
    view = finder.findById(source, R.id.rgbDisplaySchemaGroup);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131493128' for field 'rgbDisplaySchemaGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.displaySchemaGroup = (IndexedRadioGroup) view;
  }

  /**
   * Nulls exactly the three fields that inject assigns, so the target keeps no view references
   * afterwards.
   */
  public static void reset(RgbOptionsDataDisplayer target) {
    target.alwaysOnCheckbox = null;
    target.autoColorCheckbox = null;
    target.displaySchemaGroup = null;
  }
}
