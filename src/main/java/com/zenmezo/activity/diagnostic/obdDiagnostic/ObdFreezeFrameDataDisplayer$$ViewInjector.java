/*
 * Binds the twelve TextView fields of ObdFreezeFrameDataDisplayer to views found through a
 * ButterKnife Finder, and can clear them again. inject looks up each id in turn against source,
 * casts the result to TextView and stores it in the matching package-private field. reset sets all
 * twelve back to null. updateDisplay reads these fields, so inject must have run on a view that
 * holds every id before a frame is shown, and after reset any updateDisplay call fails on the null
 * fields.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class ObdFreezeFrameDataDisplayer$$ViewInjector {
  /**
   * Works in field order with one reused local. The first id that finds no view throws
   * IllegalStateException: fields bound earlier in this call stay set and later ones are left
   * untouched. A view of another type fails the TextView cast with ClassCastException instead.
   */
  public static void inject(Finder finder, final ObdFreezeFrameDataDisplayer target, Object source) {
    View view;
    view = finder.findById(source, R.id.error_codeTV);
    // Every field here is required, so a null from the Finder is never stored. The message names
    // the id and the field so the missing view can be traced in the layout.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493149" + "' for field 'errorCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.errorCode = (TextView) view;
    view = finder.findById(source, R.id.fsysb1TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493161" + "' for field 'fsStatusB1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fsStatusB1 = (TextView) view;
    view = finder.findById(source, R.id.fsysb2TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493162" + "' for field 'fsStatusB2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fsStatusB2 = (TextView) view;
    view = finder.findById(source, R.id.loadTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493163" + "' for field 'load' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.load = (TextView) view;
    view = finder.findById(source, R.id.coolantTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493164" + "' for field 'coolant' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.coolant = (TextView) view;
    view = finder.findById(source, R.id.stftb1TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493165" + "' for field 'stftb1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stftb1 = (TextView) view;
    view = finder.findById(source, R.id.ltftb1TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493166" + "' for field 'ltftb1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ltftb1 = (TextView) view;
    view = finder.findById(source, R.id.stftb2TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493167" + "' for field 'stftb2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stftb2 = (TextView) view;
    view = finder.findById(source, R.id.ltftb2TV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493168" + "' for field 'ltftb2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ltftb2 = (TextView) view;
    view = finder.findById(source, R.id.mapTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493169" + "' for field 'map' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.map = (TextView) view;
    view = finder.findById(source, R.id.rpmTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493155" + "' for field 'rpm' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rpm = (TextView) view;
    view = finder.findById(source, R.id.speedTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493170" + "' for field 'speed' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.speed = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order, so the target drops its
   * references to the views; it looks nothing up and cannot throw for a non-null target.
   */
  public static void reset(ObdFreezeFrameDataDisplayer target) {
    target.errorCode = null;
    target.fsStatusB1 = null;
    target.fsStatusB2 = null;
    target.load = null;
    target.coolant = null;
    target.stftb1 = null;
    target.ltftb1 = null;
    target.stftb2 = null;
    target.ltftb2 = null;
    target.map = null;
    target.rpm = null;
    target.speed = null;
  }
}
