/*
 * Binds a StateBar's stateBarTV and connectionTV fields to the views with ids stateBarTV and
 * stateBarConnectionTV in the source, and reset clears both.
 */
package com.zenmezo.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class StateBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.widgets.StateBar target, Object source) {
    View view;
    view = finder.findById(source, R.id.stateBarTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493257' for field 'stateBarTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateBarTV = (TextView) view;
    view = finder.findById(source, R.id.stateBarConnectionTV);
    // A missing view throws IllegalStateException at once, so a failure on this second lookup
    // leaves stateBarTV already bound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493258' for field 'stateBarConnectionTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.connectionTV = (TextView) view;
  }

  public static void reset(com.zenmezo.widgets.StateBar target) {
    target.stateBarTV = null;
    target.connectionTV = null;
  }
}
