/*
 * LED whose setActive switches the fill and overlay paints between the colours from applyColors
 * and one fixed colour, then calls invalidate() so the view redraws with them.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class PanelLEDView extends LEDView {


    public PanelLEDView(Context context) {
        super(context);

    }

    public PanelLEDView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);

    }

    @Override
    public void setActive(boolean enable) {
        if (enable) applyColors();
        else {
            fillPaint.setColor(Color.parseColor("#ffffff"));
            overlayPaint.setColor(Color.parseColor("#ffffff"));
        }
        invalidate();
    }
}
