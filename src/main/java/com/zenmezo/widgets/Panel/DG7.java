/*
 * Builds the DG7 driver panel: the DG4 styleable's boolean picks the big or normal DG7 layout,
 * which is inflated into this Switcher, and a DG7PanelDisplayer is attached to this view.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.Displayers.DG7PanelDisplayer;

public class DG7 extends Switcher {

    public DG7(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, 0);
    }

    private void initLayout(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.zenmezo.R.styleable.DG4, 0, 0);
        boolean big_h3 = a.getBoolean(0, false);
        a.recycle();
        if (big_h3)
            LayoutInflater.from(context).inflate(R.layout.fragment_panel_dg7_big, this);
        else
            LayoutInflater.from(context).inflate(R.layout.fragment_panel_dg7, this);
        this.setOnClickListener(this);
        // Inflate has already attached the layout to this view, so the displayer finds the
        // inflated children under this.
        this.setupDisplayer(new DG7PanelDisplayer(this));
    }
}
