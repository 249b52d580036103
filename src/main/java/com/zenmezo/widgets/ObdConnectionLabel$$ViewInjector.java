/*
 * Binds an ObdConnectionLabel's button and holder fields to the views with ids
 * goToObdConnectionButton and ObdConnectionLabelHolder found in the source, and reset sets both
 * back to null.
 */
package com.zenmezo.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdConnectionLabel$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.widgets.ObdConnectionLabel target, Object source) {
    View view;
    view = finder.findById(source, R.id.goToObdConnectionButton);
    // A missing required view stops injection with IllegalStateException, and a view of another
    // type fails at the cast.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493246' for field 'goToConnectionButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goToConnectionButton = (Button) view;
    // Runs only after the button is bound, so a failure here leaves goToConnectionButton already
    // set.
    view = finder.findById(source, R.id.ObdConnectionLabelHolder);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493244' for field 'holder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.holder = (RelativeLayout) view;
  }

  public static void reset(com.zenmezo.widgets.ObdConnectionLabel target) {
    target.goToConnectionButton = null;
    target.holder = null;
  }
}
