/*
 * Finds the state bar and the view pager in the given source through the ButterKnife finder and
 * stores them in the activity's fields. If either lookup returns null it throws
 * IllegalStateException, so a missing view fails here rather than later.
 */
package com.zenmezo.activity.autosetup;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.StateBar;

public class AutosetupActivity$$ViewInjector {
  public static void inject(Finder finder, final AutosetupActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.stateBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492893' for field 'stateBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateBar = (StateBar) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492891' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Clears both view references, so the activity must be injected again before it uses them.
   */
  public static void reset(AutosetupActivity target) {
    target.stateBar = null;
    target.viewPager = null;
  }
}
