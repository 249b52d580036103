/*
 * Binds a SectionView's headerTextView to the view with id sectionName in the source, throwing
 * IllegalStateException if it is missing, and reset sets the field back to null.
 */
package com.zenmezo.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class SectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenmezo.widgets.SectionView target, Object source) {
    View view;
    view = finder.findById(source, R.id.sectionName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493256' for field 'headerTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerTextView = (TextView) view;
  }

  public static void reset(com.zenmezo.widgets.SectionView target) {
    target.headerTextView = null;
  }
}
