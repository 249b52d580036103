/*
 * Builds the DG5 driver panel the same way DG4 does: the DG4 styleable's boolean chooses the big
 * or normal DG5 layout, and a DG5PanelDisplayer is wired to the inflated panel.
 */
package com.zenmezo.widgets.Panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmezo.basic.R;
import com.zenmezo.widgets.Panel.Displayers.DG5PanelDisplayer;

public class DG5 extends Switcher implements View.OnClickListener {
    public DG5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    void initLayout(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, com.zenmezo.R.styleable.DG4, 0, 0);
        boolean big_h3 = a.getBoolean(0, false);
        a.recycle();
        View v;
        if (big_h3)
            v = LayoutInflater.from(context).inflate(R.layout.fragment_panel_dg5_big, this);
        else
            v = LayoutInflater.from(context).inflate(R.layout.fragment_panel_dg5, this);
        setupDisplayer(new DG5PanelDisplayer(v));
        // Registers this as click listener again, as the Switcher constructor already did, so a
        // click runs Switcher.onClick.
        this.setOnClickListener(this);
    }
}
