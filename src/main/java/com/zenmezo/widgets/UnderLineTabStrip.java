/*
 * Sets the pager tab strip's indicator colour from the first attribute of its UnderLineTabStrip
 * styleable, black when unset, and recycles the TypedArray after the read.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

import com.zenmezo.R;

public class UnderLineTabStrip extends PagerTabStrip {
    public UnderLineTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderLineTabStrip);
        setTabIndicatorColor(typedArray.getColor(0, Color.BLACK));
        typedArray.recycle();
    }
}
