/*
 * Builds its view in code: a preview strip above one SeekBar per channel, with the alpha bar first
 * when enabled. Only a user's move of a bar recomputes the colour from all the bars, repaints the
 * preview and calls onColorChanged. OK copies that colour into color and calls onColorSelected,
 * and a dismiss not preceded by OK calls onClosed.
 */
package com.zenmezo.ColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Dialog that mixes a colour from red, green and blue bars (and an alpha bar when asked for).
 * Moving a bar reports the mixed colour as the current one, OK makes it the selected one, and
 * closing without OK keeps the last selected colour.
 */
public class ColorPicker extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

    public interface ColorListener {
        void onColorChanged(ColorPicker colorPicker);

        void onColorSelected(ColorPicker colorPicker);

        void onClosed(ColorPicker colorPicker);
    }

    final ColorListener listener;
    final boolean alphaEnabled;
    final View preview;
    final SeekBar alphaBar;
    final SeekBar redBar;
    final SeekBar greenBar;
    final SeekBar blueBar;
    int color;
    int currentColor;
    /**
     * Set only by OK; the dismiss listener reads it to skip onClosed after a confirmed choice.
     */
    boolean selected;

    public ColorPicker(Context context, int color, boolean alphaEnabled, ColorListener listener) {
        super(context);
        this.listener = listener;
        this.alphaEnabled = alphaEnabled;
        // Without alpha the colour is always opaque.
        this.color = alphaEnabled ? color : color | 0xFF000000;
        // The bars start from the adjusted colour, so with alpha off a half-transparent input
        // starts the preview opaque.
        this.currentColor = this.color;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        preview.setBackgroundColor(currentColor);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        // alphaBar stays null without alpha; onProgressChanged checks alphaEnabled before reading
        // it.
        alphaBar = alphaEnabled ? addBar(layout, Color.alpha(currentColor)) : null;
        redBar = addBar(layout, Color.red(currentColor));
        greenBar = addBar(layout, Color.green(currentColor));
        blueBar = addBar(layout, Color.blue(currentColor));
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK's click runs before the dialog dismisses, so selected is already true when
                // the dismiss listener checks it.
                selected = true;
                ColorPicker.this.color = currentColor;
                ColorPicker.this.listener.onColorSelected(ColorPicker.this);
            }
        });
        // Cancel has no handler of its own; the dialog still dismisses, and the dismiss listener
        // then reports onClosed.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!selected) {
                    ColorPicker.this.listener.onClosed(ColorPicker.this);
                }
            }
        });
    }

    private SeekBar addBar(LinearLayout layout, int value) {
        SeekBar bar = new SeekBar(getContext());
        // The range 0–255 matches one 8-bit channel of an ARGB int.
        bar.setMax(255);
        // Progress is set before the listener is attached, so filling the bars causes no callback.
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(this);
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /**
     * The colour last confirmed with OK, or the starting colour.
     */
    public int getColor() {
        return color;
    }

    /**
     * The colour the bars show now.
     */
    public int getCurrentColor() {
        return currentColor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code are ignored; only a drag by the user updates the colour.
        if (fromUser) {
            // For example, red 255, green 128 and blue 0 with alpha off give 0xFFFF8000.
            currentColor = Color.argb(alphaEnabled ? alphaBar.getProgress() : 255,
                    redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
            preview.setBackgroundColor(currentColor);
            listener.onColorChanged(this);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
