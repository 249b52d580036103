/*
 * Binds four views of the readings layout onto ReadingsActivity's package-visible fields, casting
 * each one to its field type, and reset clears the same four fields. inject has to run after the
 * layout exists, because every lookup goes through the Finder against source.
 */
package com.zenmezo.activity.readings;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.PanelView;
import com.zenmezo.widgets.StateBar;

public class ReadingsActivity$$ViewInjector
{
  public static void inject(Finder finder, final ReadingsActivity activity, Object source)
  {
    View containerView = finder.findById(source, R.id.switcherContainer);
    // Each view is required. A missing id throws an IllegalStateException at once, and fields
    // assigned before that point stay set while the later ones stay unbound.
    if (containerView == null)
      throw new IllegalStateException("Required view with id '2131492895' for field 'switcherContainer' was not found. If this view is optional add '@Optional' annotation.");
    activity.switcherContainer = containerView;
    View pagerView = finder.findById(source, R.id.pager);
    if (pagerView == null)
      throw new IllegalStateException("Required view with id '2131492891' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
    activity.mViewPager = ((ViewPager)pagerView);
    View stateBarView = finder.findById(source, R.id.stateBar);
    if (stateBarView == null)
      throw new IllegalStateException("Required view with id '2131492893' for field 'stateBar' was not found. If this view is optional add '@Optional' annotation.");
    activity.stateBar = ((StateBar)stateBarView);
    View switcherView = finder.findById(source, R.id.switcher);
    if (switcherView == null)
      throw new IllegalStateException("Required view with id '2131492896' for field 'switcher' was not found. If this view is optional add '@Optional' annotation.");
    activity.switcher = ((PanelView)switcherView);
  }

  /**
   * After this call the fields stay null until inject runs again, so any view access in between
   * would hit a null reference.
   */
  public static void reset(ReadingsActivity activity)
  {
    activity.switcherContainer = null;
    activity.mViewPager = null;
    activity.stateBar = null;
    activity.switcher = null;
  }
}
