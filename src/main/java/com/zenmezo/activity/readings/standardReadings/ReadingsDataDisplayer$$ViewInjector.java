/*
 * Fills the view fields of a ReadingsDataDisplayer from a view source through a ButterKnife
 * finder, and clears them again. inject looks up fifteen ids in turn, fails with an
 * IllegalStateException on the first missing one, casts the view and stores it in a
 * package-private field of the target, which is why those fields in ReadingsDataDisplayer are not
 * private. reset sets the same fifteen fields back to null so the target no longer holds the
 * views.
 */
package com.zenmezo.activity.readings.standardReadings;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ReadingsDataDisplayer$$ViewInjector {
  /**
   * The source is whatever the finder can search, such as a View; the target must be filled before
   * its bindViews runs, since that method reads tableLayout and the text fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.readings.standardReadings.ReadingsDataDisplayer target, Object source) {
    // Reused for each lookup; every found view is checked, cast and stored before the next id is
    // searched.
    View view;
    // Every lookup follows the same pattern: a null result means the layout lacks the id, and the
    // exception message quotes the id number and a field label.
    view = finder.findById(source, R.id.rpmTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.rpmTV + "' for field 'rpmTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of the wrong class fails here with a ClassCastException rather than the
    // IllegalStateException above.
    target.rpmTV = (TextView) view;
    // The injection table goes to the field that the displayer later passes to InjectionControler
    // through setTableLayout.
    view = finder.findById(source, R.id.injectionTable);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.injectionTable + "' for field 'tableLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields already assigned stay set if a later lookup throws, so a failed inject can leave the
    // target partly filled.
    target.tableLayout = (TableLayout) view;
    view = finder.findById(source, R.id.avgPetrolTempTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.avgPetrolTempTV + "' for field 'tvAvgTb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avgPetrolTemp = (TextView) view;
    view = finder.findById(source, R.id.avgGazTempTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.avgGazTempTV + "' for field 'tvAvgTg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.avgGasTemp = (TextView) view;
    // These two pressure views feed the collector and gas system pressure bindings.
    view = finder.findById(source, R.id.presureColectorTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.presureColectorTV + "' for field 'presureColectorTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pressureCollector = (TextView) view;
    view = finder.findById(source, R.id.presureGasTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.presureGasTV + "' for field 'presureGasTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pressureGas = (TextView) view;
    view = finder.findById(source, R.id.tempGasTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tempGasTV + "' for field 'tempGasTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tempGas = (TextView) view;
    view = finder.findById(source, R.id.tempPCBTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tempPCBTV + "' for field 'tempPCBTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tempPcb = (TextView) view;
    view = finder.findById(source, R.id.tempRedTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tempRedTV + "' for field 'tempRedTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tempRed = (TextView) view;
    view = finder.findById(source, R.id.loadEngineTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.loadEngineTV + "' for field 'loadEngineTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadEngine = (TextView) view;
    view = finder.findById(source, R.id.loadInjectorsGasTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.loadInjectorsGasTV + "' for field 'loadInjectorsGasTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadInjectorsGas = (TextView) view;
    view = finder.findById(source, R.id.loadInjectorsPetrolTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.loadInjectorsPetrolTV + "' for field 'loadInjectorsPetrolTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loadInjectorsPetrol = (TextView) view;
    view = finder.findById(source, R.id.voltageTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.voltageTV + "' for field 'voltageTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voltage = (TextView) view;
    // The two pressure sensor input views are stored in lamType and lamVal; the first shows the
    // configured input type and the second the live input value.
    view = finder.findById(source, R.id.TvPressSensInputType);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.TvPressSensInputType + "' for field 'lamTypeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lamType = (TextView) view;
    view = finder.findById(source, R.id.TvPressSensInputValue);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.TvPressSensInputValue + "' for field 'lamValTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lamVal = (TextView) view;
  }

  /**
   * Clears exactly the fifteen fields that inject sets, in the same order, so the target drops its
   * references to the layout's views.
   */
  public static void reset(com.zenmezo.activity.readings.standardReadings.ReadingsDataDisplayer target) {
    target.rpmTV = null;
    target.tableLayout = null;
    target.avgPetrolTemp = null;
    target.avgGasTemp = null;
    target.pressureCollector = null;
    target.pressureGas = null;
    target.tempGas = null;
    target.tempPcb = null;
    target.tempRed = null;
    target.loadEngine = null;
    target.loadInjectorsGas = null;
    target.loadInjectorsPetrol = null;
    target.voltage = null;
    target.lamType = null;
    target.lamVal = null;
  }
}
