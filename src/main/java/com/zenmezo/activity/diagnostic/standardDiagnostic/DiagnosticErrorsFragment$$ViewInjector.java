/*
 * Binds DiagnosticErrorsFragment's single statusTV field to its TextView and throws
 * IllegalStateException when the Finder finds no such view; reset sets the field back to null. The
 * tablet subclass's injector calls both methods first.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DiagnosticErrorsFragment$$ViewInjector {
  public static void inject(Finder finder, final DiagnosticErrorsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.statusTV);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131492991" + "' for field 'statusTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusTV = (TextView) view;
  }

  public static void reset(DiagnosticErrorsFragment target) {
    target.statusTV = null;
  }
}
