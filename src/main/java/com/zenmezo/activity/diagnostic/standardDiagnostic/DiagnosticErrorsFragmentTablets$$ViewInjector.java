/*
 * Extends the base binding for the tablet subclass. inject first runs the DiagnosticErrorsFragment
 * injector so statusTV is bound, then binds freezeContainer as a plain View and throws
 * IllegalStateException if it is absent. reset clears in the same order: base first, then its own
 * field.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmezo.basic.R;

public class DiagnosticErrorsFragmentTablets$$ViewInjector {
  public static void inject(Finder finder, final DiagnosticErrorsFragmentTablets target, Object source) {
    DiagnosticErrorsFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.freezeContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131493146" + "' for field 'freezeContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.freezeContainer = view;
  }

  public static void reset(DiagnosticErrorsFragmentTablets target) {
    DiagnosticErrorsFragment$$ViewInjector.reset(target);
    target.freezeContainer = null;
  }
}
