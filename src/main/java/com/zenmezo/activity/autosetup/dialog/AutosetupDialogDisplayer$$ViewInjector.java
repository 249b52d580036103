/*
 * Copies seven widgets from a view hierarchy into the package-visible fields of an
 * AutosetupDialogDisplayer, and wires one button's click to its handler; reset clears those same
 * fields. inject looks up each view by resource id through the ButterKnife Finder. If any view is
 * absent it stops with an IllegalStateException, so a layout missing one of these ids never leaves
 * the target quietly half filled. inject has to run before the target reads these fields, and
 * after reset they are null again.
 */
package com.zenmezo.activity.autosetup.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class AutosetupDialogDisplayer$$ViewInjector {
  /**
   * One View variable is reused for every lookup. Each result is cast straight to its field's
   * type, so an id that belongs to a widget of another class fails with a ClassCastException
   * instead of being stored.
   */
  public static void inject(ButterKnife.Finder finder, final AutosetupDialogDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.step);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492995' for field 'step' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepView = (TextView) view;
    view = finder.findById(source, R.id.msgTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492992' for field 'msgTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.messageView = (TextView) view;
    view = finder.findById(source, R.id.smallInfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492993' for field 'smallInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.smallInfoView = (TextView) view;
    view = finder.findById(source, R.id.progressBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492994' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (ProgressBar) view;
    view = finder.findById(source, R.id.autosetup_dialog_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492997' for field 'button' and method 'dialogButtonClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dialogButton = (Button) view;
    // The listener is attached only after the null check. It captures the final target, so each
    // click calls dialogButtonClicked on that same instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.dialogButtonClicked();
        }
      });
    view = finder.findById(source, R.id.autosetup_dialog_button_verification);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492998' for field 'verificationButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.verificationButton = (Button) view;
    view = finder.findById(source, R.id.elapsedTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492996' for field 'elapsedTimeView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.elapsedTimeView = (TextView) view;
  }

  /**
   * Nulls every field that inject set, dropping the widget references. It does not remove the
   * click listener that inject put on the button.
   */
  public static void reset(AutosetupDialogDisplayer target) {
    target.stepView = null;
    target.messageView = null;
    target.smallInfoView = null;
    target.progressBar = null;
    target.dialogButton = null;
    target.verificationButton = null;
    target.elapsedTimeView = null;
  }
}
