/*
 * Horizontal row that inflates a seek bar and a text label into itself and labels the bar's
 * current progress. Subclasses can swap the layout through createRow and the label text through
 * formatLabel.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class LevelSeeker extends LinearLayout {
    SeekBar seekBar;
    public TextView valueView;
    ILevelSeekerAction actions;

    public LevelSeeker(Context context) {
        super(context);
        init(context, null);
    }

    public LevelSeeker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LevelSeeker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflating with this as root attaches the row and returns this LevelSeeker, so the layout
     * must hold views with ids seekBar and value for injection to succeed.
     */
    protected View createRow(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.custom_seek_bar_row, this);
    }

    // Progress is shown 1-based
    protected String formatLabel(int progress) {
        return String.valueOf(progress + 1);
    }

    protected void init(Context context, AttributeSet attrs) {
        View selfView = createRow(context);
        // Injection must come before refreshValue, which reads both injected fields.
        ButterKnife.inject(selfView);

        refreshValue(seekBar);
    }

    /**
     * Works on the field, not the parameter: it sets the range to 0..254 and labels the current
     * progress, e.g. progress 9 shows 10, so labels run 1..255.
     */
    protected void refreshValue(SeekBar seekBar) {
        final int realMax = 254;
        this.seekBar.setMax(realMax);
        valueView.setText(formatLabel(this.seekBar.getProgress()));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setLevelSeekerActions(ILevelSeekerAction actions) {
        this.actions = actions;
    }


}
