/*
 * Draws a rectangular LED with fillPaint, either over its whole area or, in border-only mode, as a
 * frame only. While highlighted, it then lays overlayPaint over the full area. GREEN and RED get
 * their own fill and overlay colours, and every other colour is left to LEDView.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

public class LedDG5 extends LEDView {

    private boolean drawBorderOnly = false;

    public LedDG5(Context context) {
        super(context);
    }

    public LedDG5(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor calls setup(); the other two go straight to the
        // superclass.
        setup();
    }

    public LedDG5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    // Fill and overlay paint colours
    @Override protected void applyColors() {
        // GREEN and RED set both paints to the same fixed colour, so the highlight overlay is
        // drawn in the fill's colour.
        switch (ledColor) {
            case GREEN:
                fillPaint.setColor(Color.parseColor("#dcdcde"));
                overlayPaint.setColor(Color.parseColor("#dcdcde"));
                break;
            case RED:
                fillPaint.setColor(Color.parseColor("#f58221"));
                overlayPaint.setColor(Color.parseColor("#f58221"));
                break;
            default:
                super.applyColors();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (drawBorderOnly) {
            // Six density-independent pixels are turned into pixels, e.g. 12 on a screen with
            // density 2, so the frame keeps the same physical thickness.
            float borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics());
            // Horizontal top
            canvas.drawRect(1, 1, viewWidth - 1, borderWidth,  fillPaint);
            // Horizontal bottom
            canvas.drawRect(1, viewHeight - borderWidth, viewWidth - 1,  viewHeight - 1, fillPaint);
            // Vertical left
            canvas.drawRect(1, 1, borderWidth, viewHeight - 1, fillPaint);
            // Vertical right
            canvas.drawRect(viewWidth - borderWidth,  1, viewWidth - 1, viewHeight - 1, fillPaint);
        } else {
            canvas.drawRect(1, 1, viewWidth - 1, viewHeight - 1, fillPaint);
        }
        if (isHighlighted()) {
            canvas.drawRect(1, 1, viewWidth - 1, viewHeight - 1, overlayPaint);
        }
    }


    /**
     * Only stores the flag and does not call invalidate(), so the new mode shows on the next
     * redraw.
     */
    public void setDrawBorderOnly(boolean drawBorderOnly) {
        this.drawBorderOnly = drawBorderOnly;
    }
}
