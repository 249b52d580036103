package com.zenmezo.activity.diagnostic.actions;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.spinner.TwoLineSpinner;

public class ActionErrorsAdapter$ActionHolder$$ViewInjector
{

    /**
     * All five row views are required; a missing one stops inflation with an exception.
     */
    public static void inject(ButterKnife.Finder finder, ActionErrorsAdapter.ActionHolder holder, Object source)
    {
        View view = finder.findById(source, R.id.TVerrorCode);
        if (view == null)
            throw new IllegalStateException("Required view with id '" + R.id.TVerrorCode + "' for field 'TVerrorCode' was not found. If this view is optional add '@Optional' annotation.");
        holder.TVerrorCode = (TextView) view;
        view = finder.findById(source, R.id.TVErrorDescription);
        if (view == null)
            throw new IllegalStateException("Required view with id '" + R.id.TVErrorDescription + "' for field 'TVErrorDescription' was not found. If this view is optional add '@Optional' annotation.");
        holder.TVErrorDescription = (TextView) view;
        view = finder.findById(source, R.id.action_spinner);
        if (view == null)
            throw new IllegalStateException("Required view with id '" + R.id.action_spinner + "' for field 'actionSpinner' was not found. If this view is optional add '@Optional' annotation.");
        holder.actionSpinner = (TwoLineSpinner) view;
        view = finder.findById(source, R.id.fakeSpinner);
        if (view == null)
            throw new IllegalStateException("Required view with id '" + R.id.fakeSpinner + "' for field 'fakeSpinner' was not found. If this view is optional add '@Optional' annotation.");
        holder.fakeSpinner = (TextView) view;
        view = finder.findById(source, R.id.hemiWarning);
        if (view == null)
            throw new IllegalStateException("Required view with id '" + R.id.hemiWarning + "' for field 'hemiWarning' was not found. If this view is optional add '@Optional' annotation.");
        holder.hemiWarning = (TextView) view;
    }

    public static void reset(ActionErrorsAdapter.ActionHolder holder)
    {
        holder.TVerrorCode = null;
        holder.TVErrorDescription = null;
        holder.actionSpinner = null;
        holder.fakeSpinner = null;
        holder.hemiWarning = null;
    }
}
