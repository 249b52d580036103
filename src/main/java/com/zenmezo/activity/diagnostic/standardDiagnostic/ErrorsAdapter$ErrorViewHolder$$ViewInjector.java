package com.zenmezo.activity.diagnostic.standardDiagnostic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.LEDView;

// Referenced classes of package com.zenmezo.activity.diagnostic.standardDiagnostic:
//            ErrorsAdapter

public class ErrorsAdapter$ErrorViewHolder$$ViewInjector
{

    /**
     * Looks up each required view in a fixed order and stops at the first missing one with
     * IllegalStateException, so every later field is left unset.
     */
    public static void inject(ButterKnife.Finder finder, ErrorsAdapter.ErrorViewHolder errorviewholder, Object obj)
    {
        // The message text carries the numeric id and names the field after its layout id, not its
        // Java field name.
        View view = finder.findById(obj, R.id.TVerrorCode);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492917' for field 'TVerrorCode' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.errorCodeView = (TextView)view;
        view = finder.findById(obj, R.id.TVErrorDescription);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492918' for field 'TVErrorDescription' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.descriptionView = (TextView)view;
        view = finder.findById(obj, R.id.TVCount);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492932' for field 'TVCount' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.countView = (TextView)view;
        view = finder.findById(obj, R.id.TVLastValue);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492934' for field 'TVLastValue' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.lastValueView = (TextView)view;
        view = finder.findById(obj, R.id.TVAction);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492935' for field 'TVAction' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.actionView = (TextView)view;
        view = finder.findById(obj, R.id.led0);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492926' for field 'ledView0' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.ledView0 = (LEDView)view;
        view = finder.findById(obj, R.id.led1);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492927' for field 'ledView1' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.ledView1 = (LEDView)view;
        view = finder.findById(obj, R.id.led2);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492928' for field 'ledView2' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.ledView2 = (LEDView)view;
        view = finder.findById(obj, R.id.led3);
        if(view == null)
            throw new IllegalStateException("Required view with id '2131492929' for field 'ledView3' was not found. If this view is optional add '@Optional' annotation.");
        errorviewholder.ledView3 = (LEDView)view;
        // The layout id is spelled freezeFramceIndicator; renaming it here means renaming it in
        // the layout too.
        view = finder.findById(obj, R.id.freezeFramceIndicator);
        if(view == null)
        {
            throw new IllegalStateException("Required view with id '2131492924' for field 'freezeFrameIndicator' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            // This is the only field stored as a plain View, with no cast.
            errorviewholder.freezeFrameIndicator = view;
            return;
        }
    }

    /**
     * Clears every reference so the holder does not keep the row views alive; the holder cannot be
     * used again until it is injected anew.
     */
    public static void reset(ErrorsAdapter.ErrorViewHolder errorviewholder)
    {
        errorviewholder.errorCodeView = null;
        errorviewholder.descriptionView = null;
        errorviewholder.countView = null;
        errorviewholder.lastValueView = null;
        errorviewholder.actionView = null;
        errorviewholder.ledView0 = null;
        errorviewholder.ledView1 = null;
        errorviewholder.ledView2 = null;
        errorviewholder.ledView3 = null;
        errorviewholder.freezeFrameIndicator = null;
    }
}
