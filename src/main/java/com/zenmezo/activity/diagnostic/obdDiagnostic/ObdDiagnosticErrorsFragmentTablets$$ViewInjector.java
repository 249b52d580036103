/*
 * Binds the tablet fragment's views. inject first runs the base binding, which fills statusTV,
 * then looks up freezeContainer and throws IllegalStateException if it is absent. reset clears the
 * base field and then this one, in the same order.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdDiagnosticErrorsFragmentTablets$$ViewInjector
{

    public ObdDiagnosticErrorsFragmentTablets$$ViewInjector()
    {
    }

    public static void inject(ButterKnife.Finder finder, ObdDiagnosticErrorsFragmentTablets target, Object source)
    {
        // The subclass inherits statusTV, so the base fields are bound before its own field.
        ObdDiagnosticFragment$$ViewInjector.inject(finder, target, source);
        View view = finder.findById(source, R.id.freezeContainer);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131493146' for field 'freezeContainer' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            target.freezeContainer = view;
            return;
        }
    }

    public static void reset(ObdDiagnosticErrorsFragmentTablets target)
    {
        ObdDiagnosticFragment$$ViewInjector.reset(target);
        target.freezeContainer = null;
    }
}
