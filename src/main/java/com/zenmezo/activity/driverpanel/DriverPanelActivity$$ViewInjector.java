/*
 * Looks up the two views a DriverPanelActivity needs inside the given source through the
 * ButterKnife finder and stores them in the activity's panelView and stateBar fields; reset sets
 * both fields back to null.
 */
package com.zenmezo.activity.driverpanel;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.PanelView;
import com.zenmezo.widgets.StateBar;

public class DriverPanelActivity$$ViewInjector {
  /**
   * Each lookup is required: a missing view throws IllegalStateException at once, so a field
   * assigned before the failure stays set and the later one is left untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.driverpanel.DriverPanelActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.switcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492896' for field 'switcher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.panelView = (PanelView) view;
    view = finder.findById(source, R.id.stateBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492893' for field 'stateBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateBar = (StateBar) view;
  }

  public static void reset(DriverPanelActivity target) {
    target.panelView = null;
    target.stateBar = null;
  }
}
