/*
 * Binds the two views DiagnosticActivity needs. inject looks up each id through the Finder on the
 * given source, throws IllegalStateException if a view is absent, and casts the view into the
 * target's field. reset clears both fields again.
 */
package com.zenmezo.activity.diagnostic;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.StateBar;

// Generated code from Butter Knife. Do not modify!
public class DiagnosticActivity$$ViewInjector {
  public static void inject(Finder finder, final com.zenmezo.activity.diagnostic.DiagnosticActivity target, Object source) {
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
    target.mViewPager = (ViewPager) view;
  }

  /**
   * Nulls both view fields so the activity keeps no references to views from the old layout.
   */
  public static void reset(com.zenmezo.activity.diagnostic.DiagnosticActivity target) {
    target.stateBar = null;
    target.mViewPager = null;
  }
}
