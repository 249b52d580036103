/*
 * Picks the normal or big DG4 layout from one styled boolean, inflates it into this Switcher and
 * hands the panel to a DG4PanelDisplayer, which setupDisplayer stores and refreshes.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.Displayers.DG4PanelDisplayer;

public class DG4 extends Switcher implements View.OnClickListener {
    public DG4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    void initLayout(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.zenmezo.R.styleable.DG4, 0, 0);
        // Index 0 of the DG4 styleable; an absent attribute reads false, which gives the normal
        // layout.
        boolean big_h3 = a.getBoolean(0, false);
        a.recycle();
        View v;
        // With a root given, inflate attaches the layout and returns that root, so v is this panel
        // itself.
        if (big_h3)
            v = LayoutInflater.from(context).inflate(R.layout.fragment_switcher_controler_big, this);
        else
            v = LayoutInflater.from(context).inflate(R.layout.fragment_switcher_controler, this);

        setupDisplayer(new DG4PanelDisplayer(v));

    }
}
