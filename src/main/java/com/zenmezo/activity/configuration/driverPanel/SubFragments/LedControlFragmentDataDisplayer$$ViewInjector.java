/*
 * Fills the view fields of a LedControlFragmentDataDisplayer from a layout and clears them again.
 * inject looks up each id in source through the ButterKnife finder and casts the result to the
 * field's widget type. When a required view is absent it throws IllegalStateException naming the
 * field; Led4 is the one lookup without that check. reset sets the same eleven fields back to
 * null. The displayer reads these fields in its constructor right after super(rootView), so they
 * must be filled by that point.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class LedControlFragmentDataDisplayer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.configuration.driverPanel.SubFragments.LedControlFragmentDataDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.ledLevelSeeker0);
    // Stops at the first missing required view, so fields after it stay unassigned; the message
    // suggests marking the field optional if its absence is intended.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493051" + "' for field 'ledLevelSeeker0' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different widget type under this id.
    target.ledLevelSeeker0 = (com.zenmezo.widgets.LevelSeeker) view;
    view = finder.findById(source, R.id.ledLevelSeeker1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493055" + "' for field 'ledLevelSeeker1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledLevelSeeker1 = (com.zenmezo.widgets.LevelSeeker) view;
    view = finder.findById(source, R.id.ledLevelSeeker2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493053" + "' for field 'ledLevelSeeker2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledLevelSeeker2 = (com.zenmezo.widgets.LevelSeeker) view;
    view = finder.findById(source, R.id.ledLevelSeeker3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493057" + "' for field 'ledLevelSeeker3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledLevelSeeker3 = (com.zenmezo.widgets.LevelSeeker) view;
    // Field names are lower-case (ledR, led1…) while the resource ids are capitalised (LedR,
    // Led1…); both must match exactly.
    view = finder.findById(source, R.id.LedR);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493050" + "' for field 'ledR' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledR = (com.zenmezo.widgets.LEDView) view;
    view = finder.findById(source, R.id.Led1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493056" + "' for field 'led1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led1 = (com.zenmezo.widgets.LEDView) view;
    view = finder.findById(source, R.id.Led2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493054" + "' for field 'led2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led2 = (com.zenmezo.widgets.LEDView) view;
    view = finder.findById(source, R.id.Led3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493052" + "' for field 'led3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led3 = (com.zenmezo.widgets.LEDView) view;
    // No null check here: when the layout has no Led4 view, led4 is set to null, which the
    // displayer tests before binding the fourth LED.
    view = finder.findById(source, R.id.Led4);
    target.led4 = (com.zenmezo.widgets.LEDView) view;
    view = finder.findById(source, R.id.autoLedLevelBTN);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493058" + "' for field 'autoLedLevelBTN' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.autoLedLevelBTN = (android.widget.Button) view;
    view = finder.findById(source, R.id.gasValue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131493048" + "' for field 'gasValue' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gasValue = (android.widget.TextView) view;
  }

  /**
   * Drops every widget reference so the displayer no longer holds the old views; it covers all
   * fields that inject sets, including led4.
   */
  public static void reset(com.zenmezo.activity.configuration.driverPanel.SubFragments.LedControlFragmentDataDisplayer target) {
    target.ledLevelSeeker0 = null;
    target.ledLevelSeeker1 = null;
    target.ledLevelSeeker2 = null;
    target.ledLevelSeeker3 = null;
    target.ledR = null;
    target.led1 = null;
    target.led2 = null;
    target.led3 = null;
    target.led4 = null;
    target.autoLedLevelBTN = null;
    target.gasValue = null;
  }
}
