/*
 * Binds the four views of one error row into an ObdErrorAdapter.ErrorViewHolder: code text,
 * description text, state text and freeze frame image. Lookups run in this order, and the first
 * missing view throws IllegalStateException, leaving the later fields unset. reset sets all four
 * back to null.
 */
package com.zenmezo.activity.diagnostic.obdDiagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class ObdErrorAdapter$ErrorViewHolder$$ViewInjector
{

    public ObdErrorAdapter$ErrorViewHolder$$ViewInjector()
    {
    }

    public static void inject(ButterKnife.Finder finder, ObdErrorAdapter.ErrorViewHolder holder, Object source)
    {
        // The adapter writes code, description, state and indicator through these fields on every
        // bind, so all four are required.
        View view = finder.findById(source, R.id.TVerrorCode);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492917' for field 'errorCodeTV' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.errorCodeTV = (TextView)view;
        view = finder.findById(source, R.id.TVErrorDescription);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492918' for field 'descTV' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.descTV = (TextView)view;
        view = finder.findById(source, R.id.TVstate);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492940' for field 'state' was not found. If this view is optional add '@Optional' annotation.");
        }
        holder.stateTV = (TextView)view;
        view = finder.findById(source, R.id.freezeFrameIndicator);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131492939' for field 'freezeFrameIndicator' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            // The holder field is declared as ImageView, so a view of another type here fails the
            // cast.
            holder.freezeFrameIndicator = (ImageView)view;
            return;
        }
    }

    public static void reset(ObdErrorAdapter.ErrorViewHolder holder)
    {
        holder.errorCodeTV = null;
        holder.descTV = null;
        holder.stateTV = null;
        holder.freezeFrameIndicator = null;
    }
}
