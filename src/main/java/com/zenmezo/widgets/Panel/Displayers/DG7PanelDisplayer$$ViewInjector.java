package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DG7PanelDisplayer$$ViewInjector {
  /**
   * Looks up the six LED views by id and assigns them to the displayer's fields, failing with
   * IllegalStateException as soon as one is missing.
   */
  public static void inject(Finder finder, final com.zenmezo.widgets.Panel.Displayers.DG7PanelDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.LedR);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.LedR + "' for field 'ledR' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledR = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.Led1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.Led1 + "' for field 'led1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led1 = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.Led2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.Led2 + "' for field 'led2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led2 = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.Led3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.Led3 + "' for field 'led3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led3 = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.Led4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.Led4 + "' for field 'led4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.led4 = (com.zenmezo.widgets.LedDG5) view;
    view = finder.findById(source, R.id.LedState);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.LedState + "' for field 'ledState' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ledState = (com.zenmezo.widgets.LedDG5) view;
  }

  /**
   * Clears every LED field so the displayer no longer holds references to the views.
   */
  public static void reset(com.zenmezo.widgets.Panel.Displayers.DG7PanelDisplayer target) {
    target.ledR = null;
    target.led1 = null;
    target.led2 = null;
    target.led3 = null;
    target.led4 = null;
    target.ledState = null;
  }
}
