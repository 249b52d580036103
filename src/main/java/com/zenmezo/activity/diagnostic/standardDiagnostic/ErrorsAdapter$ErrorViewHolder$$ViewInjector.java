/*
 * Looks up each view of an error row by its resource id, stores it in the matching field of
 * ErrorsAdapter.ErrorViewHolder, and can clear those fields again. The holder's constructor calls
 * ButterKnife.inject, which uses this class to fill the holder. inject works through ten ids in a
 * fixed order and throws IllegalStateException at the first id the finder cannot find. The fields
 * assigned before that id stay set and the rest stay null. reset sets all ten fields back to null.
 */
package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.LEDView;

public class ErrorsAdapter$ErrorViewHolder$$ViewInjector
{

    /**
     * source is the inflated row view given to ButterKnife.inject, and finder.findById searches it
     * for each id. Each cast assumes the layout's view type: a view that is not a TextView at a
     * text id, or not an LEDView at an led id, throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, ErrorsAdapter.ErrorViewHolder holder, Object source)
    {
        View view = finder.findById(source, R.id.TVerrorCode);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492917' for field 'TVerrorCode' was not found. If this view is optional add '@Optional' annotation.");
        holder.errorCodeView = (TextView)view;
        view = finder.findById(source, R.id.TVErrorDescription);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492918' for field 'TVErrorDescription' was not found. If this view is optional add '@Optional' annotation.");
        holder.descriptionView = (TextView)view;
        view = finder.findById(source, R.id.TVCount);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492932' for field 'TVCount' was not found. If this view is optional add '@Optional' annotation.");
        holder.countView = (TextView)view;
        view = finder.findById(source, R.id.TVLastValue);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492934' for field 'TVLastValue' was not found. If this view is optional add '@Optional' annotation.");
        holder.lastValueView = (TextView)view;
        view = finder.findById(source, R.id.TVAction);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492935' for field 'TVAction' was not found. If this view is optional add '@Optional' annotation.");
        holder.actionView = (TextView)view;
        // The ids led0 to led3 fill ledView0 to ledView3 in that order. ErrorLedStateHelper uses
        // all four, so none of them may be missing.
        view = finder.findById(source, R.id.led0);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492926' for field 'ledView0' was not found. If this view is optional add '@Optional' annotation.");
        holder.ledView0 = (LEDView)view;
        view = finder.findById(source, R.id.led1);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492927' for field 'ledView1' was not found. If this view is optional add '@Optional' annotation.");
        holder.ledView1 = (LEDView)view;
        view = finder.findById(source, R.id.led2);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492928' for field 'ledView2' was not found. If this view is optional add '@Optional' annotation.");
        holder.ledView2 = (LEDView)view;
        view = finder.findById(source, R.id.led3);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492929' for field 'ledView3' was not found. If this view is optional add '@Optional' annotation.");
        holder.ledView3 = (LEDView)view;
        // The id is spelled freezeFramceIndicator while the field is freezeFrameIndicator. The id
        // must match the layout, not the field. This field is a plain View, so no cast is needed.
        view = finder.findById(source, R.id.freezeFramceIndicator);
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131492924' for field 'freezeFrameIndicator' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            holder.freezeFrameIndicator = view;
            return;
        }
    }

    /**
     * After reset, binding through ErrorsAdapter or ErrorLedStateHelper would throw
     * NullPointerException on these fields until inject runs again.
     */
    public static void reset(ErrorsAdapter.ErrorViewHolder holder)
    {
        holder.errorCodeView = null;
        holder.descriptionView = null;
        holder.countView = null;
        holder.lastValueView = null;
        holder.actionView = null;
        holder.ledView0 = null;
        holder.ledView1 = null;
        holder.ledView2 = null;
        holder.ledView3 = null;
        holder.freezeFrameIndicator = null;
    }
}
