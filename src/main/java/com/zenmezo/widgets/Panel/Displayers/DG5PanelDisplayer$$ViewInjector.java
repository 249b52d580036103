/*
 * Fills and clears the seven DG5Led fields of a DG5PanelDisplayer through ButterKnife's Finder.
 * The fields have package access, so this class sits in the displayer's package. setupLeds binds
 * every field, so inject must have set all seven before it runs.
 */
package com.zenmezo.widgets.Panel.Displayers;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DG5PanelDisplayer$$ViewInjector {
  /**
   * Maps e_Right, d_Right, c_Right, b_Right and a_Right to rightLedE down to rightLedA, then
   * b_Left to leftLedWhite and a_Left to leftLedOrange. Any id that is not found throws
   * IllegalStateException at that point, which leaves the earlier fields set. A view that is not a
   * DG5Led fails the cast.
   */
  public static void inject(Finder finder, final com.zenmezo.widgets.Panel.Displayers.DG5PanelDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.e_Right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493185' for field 'led0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLedE = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.d_Right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493184' for field 'led1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLedD = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.c_Right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493183' for field 'led2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLedC = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.b_Right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493182' for field 'led3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLedB = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.a_Right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493180' for field 'led4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLedA = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.b_Left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493181' for field 'ledWhite' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftLedWhite = (com.zenmezo.widgets.Panel.DG5Led) view;
    view = finder.findById(source, R.id.a_Left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131493179' for field 'ledOrange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftLedOrange = (com.zenmezo.widgets.Panel.DG5Led) view;
  }

  /**
   * Nulls all seven fields, so the displayer no longer refers to the views.
   */
  public static void reset(com.zenmezo.widgets.Panel.Displayers.DG5PanelDisplayer target) {
    target.rightLedE = null;
    target.rightLedD = null;
    target.rightLedC = null;
    target.rightLedB = null;
    target.rightLedA = null;
    target.leftLedWhite = null;
    target.leftLedOrange = null;
  }
}
