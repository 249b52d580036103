/*
 * Binds a LevelSeeker's seekBar and valueView fields to the views with ids seekBar and value found
 * in the given source, and reset clears both. Lookups run in field order, and a missing view
 * throws IllegalStateException, which leaves any field already bound still set.
 */
package com.zenmezo.widgets;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class LevelSeeker$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.widgets.LevelSeeker target, Object source) {
    View view;
    view = finder.findById(source, R.id.seekBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492962' for field 'seekBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.seekBar = (SeekBar) view;
    view = finder.findById(source, R.id.value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492963' for field 'value' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The value id goes into the valueView field, and a view of another type fails at the cast.
    target.valueView = (TextView) view;
  }

  public static void reset(com.zenmezo.widgets.LevelSeeker target) {
    target.seekBar = null;
    target.valueView = null;
  }
}
