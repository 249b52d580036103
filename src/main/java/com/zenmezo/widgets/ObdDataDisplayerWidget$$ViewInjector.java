/*
 * Binds the unit, title, data and checkbox fields of an ObdDataDisplayerWidget to views found in
 * the source, and reset clears all four. The views are looked up one after another and each is
 * required, so the first missing one throws IllegalStateException and leaves the fields bound
 * before it set.
 */
package com.zenmezo.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdDataDisplayerWidget$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.widgets.ObdDataDisplayerWidget target, Object source) {
    View view;
    view = finder.findById(source, R.id.unitView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493176' for field 'unitView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast fails with ClassCastException if the layout uses another view type for that id.
    target.unitView = (TextView) view;
    view = finder.findById(source, R.id.titleView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493174' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.dataView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493175' for field 'dataView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dataView = (TextView) view;
    // The checkbox field takes the view with id allows.
    view = finder.findById(source, R.id.allows);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493177' for field 'checkBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkBox = (CheckBox) view;
  }

  public static void reset(com.zenmezo.widgets.ObdDataDisplayerWidget target) {
    target.unitView = null;
    target.titleView = null;
    target.dataView = null;
    target.checkBox = null;
  }
}
