/*
 * Finds the engine screen's spinner and six check boxes in a source and assigns them to
 * EngineDataDisplayerConfiguration's fields. inject stops with IllegalStateException at the first
 * id it cannot find, which leaves the later fields unchanged. reset sets all seven fields to null.
 * Each found view is cast to its field's type, so a different widget type under an id gives a
 * ClassCastException.
 */
package com.zenmezo.activity.configuration.engine;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class EngineDataDisplayerConfiguration$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.configuration.engine.EngineDataDisplayerConfiguration target, Object source) {
    View view;
    // The spinner is looked up first and must be a TwoLineSpinner from the app's widgets package.
    view = finder.findById(source, R.id.spinnerEnginePetrolInjections);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493081' for field 'spinnerEnginePetrolInjections' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerEnginePetrolInjections = (com.zenmezo.widgets.spinner.TwoLineSpinner) view;
    view = finder.findById(source, R.id.checkBoxPlus);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493082' for field 'checkBoxPlus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxPlus = (android.widget.CheckBox) view;
    // The check boxes are looked up one at a time; each lookup reuses the single local view
    // variable, which is why every cast comes right after its own null check.
    view = finder.findById(source, R.id.checkBoxTurbo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493003' for field 'checkBoxTurbo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxTurbo = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxHemi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493004' for field 'checkBoxHemi' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxHemi = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxValvetronic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493005' for field 'checkBoxValvetronic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxValvetronic = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxMazda);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493006' for field 'checkBoxMazda' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxMazda = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.checkBoxStartAndStop);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493007' for field 'checkBoxStartAndStop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBoxStartAndStop = (android.widget.CheckBox) view;
  }

  /**
   * After reset the target no longer holds these views, and inject must run again before the
   * fields are used.
   */
  public static void reset(com.zenmezo.activity.configuration.engine.EngineDataDisplayerConfiguration target) {
    target.spinnerEnginePetrolInjections = null;
    target.checkBoxPlus = null;
    target.checkBoxTurbo = null;
    target.checkBoxHemi = null;
    target.checkBoxValvetronic = null;
    target.checkBoxMazda = null;
    target.checkBoxStartAndStop = null;
  }
}
