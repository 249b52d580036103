/*
 * Binds the three views of ObdErrorFragment: error code text, freeze frame indicator and
 * description text. All three are required, and the first missing one throws
 * IllegalStateException. reset sets all three fields back to null.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdErrorFragment$$ViewInjector
{

    public ObdErrorFragment$$ViewInjector()
    {
    }

    public static void inject(ButterKnife.Finder finder, ObdErrorFragment target, Object source)
    {
        View view = finder.findById(source, R.id.TVerrorCode);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492917' for field 'TVerrorCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.errorCodeTV = (TextView)view;
        // The indicator is found by R.id.freezeFramceIndicator, not the R.id.freezeFrameIndicator
        // bound for list rows. It is stored as a plain View, so no cast applies.
        view = finder.findById(source, R.id.freezeFramceIndicator);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492924' for field 'freezeFrameIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.freezeFrameIndicator = view;
        view = finder.findById(source, R.id.TVErrorDescription);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492918' for field 'TVErrorDescription' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            target.descTV = (TextView)view;
            return;
        }
    }

    public static void reset(ObdErrorFragment target)
    {
        target.errorCodeTV = null;
        target.freezeFrameIndicator = null;
        target.descTV = null;
    }
}
