/*
 * Binds the base OBD fragment's single required view, statusTV, and throws IllegalStateException
 * if it is absent; reset sets it back to null. The tablet binding calls both methods before
 * handling its own field.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdDiagnosticFragment$$ViewInjector
{

    public ObdDiagnosticFragment$$ViewInjector()
    {
    }

    public static void inject(ButterKnife.Finder finder, ObdDiagnosticFragment target, Object source)
    {
        View view = finder.findById(source, R.id.statusTV);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492991' for field 'statusTV' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            target.statusTV = (TextView)view;
            return;
        }
    }

    public static void reset(ObdDiagnosticFragment target)
    {
        target.statusTV = null;
    }
}
