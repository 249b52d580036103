/*
 * Binds the four views of the autosetup progress dialog into an AutosetupDialogFragment's fields,
 * and clears them again. inject looks up each view by resource id through the given ButterKnife
 * finder and casts it to the field's widget type. It throws IllegalStateException at the first
 * view it cannot find. reset nulls the same four fields so the fragment stops holding its views.
 */
package com.zenmezo.activity.autosetup.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class AutosetupDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.autosetup.dialog.AutosetupDialogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.progressBar);
    // Lookups run in field order, so a missing view leaves the fields before it assigned and the
    // ones after it untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492994' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.elapsedTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492996' for field 'elapsedTimeView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.elapsedTimeView = (android.widget.TextView) view;
    view = finder.findById(source, R.id.autosetup_dialog_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492997' for field 'dialogButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dialogButton = (android.widget.Button) view;
    view = finder.findById(source, R.id.autosetup_dialog_button_verification);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492998' for field 'verificationButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.verificationButton = (android.widget.Button) view;
  }

  /**
   * Clears exactly the fields that inject assigns; any field added to inject needs a matching line
   * here.
   */
  public static void reset(com.zenmezo.activity.autosetup.dialog.AutosetupDialogFragment target) {
    target.progressBar = null;
    target.elapsedTimeView = null;
    target.dialogButton = null;
    target.verificationButton = null;
  }
}
