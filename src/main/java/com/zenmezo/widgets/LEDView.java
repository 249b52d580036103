package com.zenmezo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round LED drawn in one of the preset colours, or in the custom colour given through
 * setBackgroundColor; an inactive LED is drawn dark.
 */
public class LEDView extends View {

    public enum LedColor {
        RED, GREEN, BLUE, CUSTOM
    }

    protected LedColor ledColor = LedColor.GREEN;
    protected Paint fillPaint;
    protected Paint overlayPaint;
    protected Paint borderPaint;
    protected int viewWidth;
    protected int viewHeight;
    private int customColor = Color.parseColor("#404040");
    private boolean drawBorder = true;
    private boolean active = true;

    public LEDView(Context context) {
        super(context);
        readAttributes(null);
        setup();
    }

    public LEDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        setup();
    }

    protected void readAttributes(AttributeSet attrs) {
    }

    protected void setup() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#202020"));
        applyColors();
    }

    // Fill and overlay paint colours
    protected void applyColors() {
        int color;
        switch (ledColor) {
            case RED:
                color = Color.parseColor("#ff2020");
                break;
            case BLUE:
                color = Color.parseColor("#2060ff");
                break;
            case CUSTOM:
                color = customColor;
                break;
            default:
                color = Color.parseColor("#20e020");
        }
        fillPaint.setColor(color);
        overlayPaint.setColor(color);
    }

    // A new colour shows only while the LED is active.
    public void setCurrentLedColor(LedColor ledColor) {
        this.ledColor = ledColor;
        setActive(active);
    }

    /**
     * The colour becomes the LED's CUSTOM colour; no background is drawn behind the LED.
     */
    @Override
    public void setBackgroundColor(int color) {
        customColor = color;
        setActive(active);
    }

    public void setActive(boolean enable) {
        active = enable;
        if (enable) applyColors();
        else {
            fillPaint.setColor(Color.parseColor("#404040"));
            overlayPaint.setColor(Color.parseColor("#404040"));
        }
        invalidate();
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    protected boolean isHighlighted() {
        return isPressed();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(viewWidth, viewHeight) / 2f - 1;
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, fillPaint);
        if (drawBorder) {
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, borderPaint);
        }
        if (isHighlighted()) {
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, overlayPaint);
        }
    }
}
