/*
 * Looks up the color dialog's three buttons in a given source and stores them in the dialog's
 * fields. inject throws IllegalStateException at the first id it cannot find, and reset sets all
 * three fields back to null.
 */
package com.zenmezo.activity.configuration.driverPanel.SubFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class SelectColorDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.configuration.driverPanel.SubFragments.SelectColorDialog target, Object source) {
    View view;
    view = finder.findById(source, R.id.BtnLastColor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492971' for field 'btnLastColor' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast needs the view under this id to be a Button; any other widget type gives a
    // ClassCastException.
    target.btnLastColor = (android.widget.Button) view;
    view = finder.findById(source, R.id.BtnNewColor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492972' for field 'btnCurrentColor' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnCurrentColor is filled from the BtnNewColor id, not from an id with its own name.
    target.btnCurrentColor = (android.widget.Button) view;
    view = finder.findById(source, R.id.BtnCustomColor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492974' for field 'btnCustomColor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnCustomColor = (android.widget.Button) view;
  }

  public static void reset(com.zenmezo.activity.configuration.driverPanel.SubFragments.SelectColorDialog target) {
    target.btnLastColor = null;
    target.btnCurrentColor = null;
    target.btnCustomColor = null;
  }
}
