/*
 * Finds the tilt and move text views in the given source through the ButterKnife finder and stores
 * them in the model displayer. It throws IllegalStateException when either is missing; reset nulls
 * both.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class AutosetupDataDisplayerModel$$ViewInjector {
  public static void inject(Finder finder, final AutosetupDataDisplayerModel target, Object source) {
    View view;
    // These ids are also required by the configuration parameters displayer's injector.
    view = finder.findById(source, R.id.verificationTiltTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493018' for field 'verificationTiltTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tiltView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.verificationMoveTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493019' for field 'verificationMoveTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moveView = (android.widget.TextView) view;
  }

  public static void reset(AutosetupDataDisplayerModel target) {
    target.tiltView = null;
    target.moveView = null;
  }
}
