/*
 * Binds the configuration screen's ViewPager and StateBar into ConfigurationActivity's fields by
 * resource id through the ButterKnife finder. It throws IllegalStateException when either one is
 * missing, and reset nulls both fields again.
 */
package com.zenmezo.activity.configuration;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ConfigurationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.activity.configuration.ConfigurationActivity target, Object source) {
    View view;
    // The pager is looked up first, so a missing state bar still leaves mViewPager assigned when
    // the exception is thrown.
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492891' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.stateBar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131492893' for field 'stateBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateBar = (com.zenmezo.widgets.StateBar) view;
  }

  public static void reset(com.zenmezo.activity.configuration.ConfigurationActivity target) {
    target.mViewPager = null;
    target.stateBar = null;
  }
}
