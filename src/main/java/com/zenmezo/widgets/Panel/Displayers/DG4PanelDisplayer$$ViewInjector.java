/*
 * Fills and clears the six LED fields of a DG4PanelDisplayer through ButterKnife's Finder. The
 * fields have package access, so this class must share the displayer's package. setupLeds
 * dereferences every field, so inject must have filled them all before it runs.
 */
package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DG4PanelDisplayer$$ViewInjector {
  /**
   * Looks up led1 to led6 in source, in that order, and assigns them to topRedLed, greenLed2,
   * greenLed3, greenLed4, blueLed and redLed. The first id that is not found throws
   * IllegalStateException, which leaves the earlier fields set and the later ones untouched. A
   * view of another type fails the cast with ClassCastException.
   */
  public static void inject(Finder finder, final com.zenmezo.widgets.Panel.Displayers.DG4PanelDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.led1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492927' for field 'led0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topRedLed = (com.zenmezo.widgets.PanelLEDView) view;
    view = finder.findById(source, R.id.led2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492928' for field 'led1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.greenLed2 = (com.zenmezo.widgets.PanelLEDView) view;
    view = finder.findById(source, R.id.led3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492929' for field 'led2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.greenLed3 = (com.zenmezo.widgets.PanelLEDView) view;
    view = finder.findById(source, R.id.led4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493220' for field 'led3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.greenLed4 = (com.zenmezo.widgets.PanelLEDView) view;
    view = finder.findById(source, R.id.led5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493221' for field 'ledBLUE' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.blueLed = (com.zenmezo.widgets.PanelLEDView) view;
    view = finder.findById(source, R.id.led6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493222' for field 'ledRED' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redLed = (com.zenmezo.widgets.PanelLEDView) view;
  }

  /**
   * Nulls all six fields, which drops the displayer's references to the views.
   */
  public static void reset(com.zenmezo.widgets.Panel.Displayers.DG4PanelDisplayer target) {
    target.topRedLed = null;
    target.greenLed2 = null;
    target.greenLed3 = null;
    target.greenLed4 = null;
    target.blueLed = null;
    target.redLed = null;
  }
}
