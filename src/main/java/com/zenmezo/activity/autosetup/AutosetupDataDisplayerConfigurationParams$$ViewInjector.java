/*
 * Finds the message text, the verification container, the tilt and move text views and their
 * enclosing container in the given source through the ButterKnife finder. Each one is stored in
 * the displayer's fields, and the first lookup that returns null throws IllegalStateException;
 * reset nulls all five.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class AutosetupDataDisplayerConfigurationParams$$ViewInjector {
  public static void inject(Finder finder, final AutosetupDataDisplayerConfigurationParams target, Object source) {
    View view;
    view = finder.findById(source, R.id.msgTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492992' for field 'msgTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.verificationContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493016' for field 'verificationContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.verificationContainer = (android.view.ViewGroup) view;
    view = finder.findById(source, R.id.verificationTiltTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493018' for field 'verificationTiltTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same two tilt and move ids are also bound by the model displayer's injector, which
    // writes the tilt and move figures into them.
    target.tiltView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.verificationMoveTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493019' for field 'verificationMoveTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moveView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tileAndMoveContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493017' for field 'tileAndMoveContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as a plain View, since the displayer only toggles its visibility.
    target.tileAndMoveContainer = view;
  }

  public static void reset(AutosetupDataDisplayerConfigurationParams target) {
    target.messageView = null;
    target.verificationContainer = null;
    target.tiltView = null;
    target.moveView = null;
    target.tileAndMoveContainer = null;
  }
}
