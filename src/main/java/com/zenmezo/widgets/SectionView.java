/*
 * Section header that inflates section_layout into itself and sets its text from the SectionView
 * attributes. A second attribute chooses the layout: MATCH_PARENT stretches the text to full
 * width, left-aligned, and any other value centres both the layout content and the text.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmezo.basic.R;

public class SectionView extends RelativeLayout {
    TextView headerTextView;

    public SectionView(Context context) {
        super(context);
        init(context, null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        View selfView = LayoutInflater.from(context).inflate(R.layout.section_layout, this);
        ButterKnife.inject(selfView);

        // With null attrs, as from the one-argument constructor, both reads fall back: there is no
        // header text and the WRAP_CONTENT default applies, so the header is centred.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.zenmezo.R.styleable.SectionView);
        // Indices 0 and 1 follow the attribute order in the styleable, so reordering its
        // attributes changes what is read.
        final String headerText = typedArray.getString(0);
        final int gravity = typedArray.getInteger(1, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Recycled right away, as both values were already copied out.
        typedArray.recycle();

        switch (gravity) {
            case RelativeLayout.LayoutParams.MATCH_PARENT:
                ViewGroup.LayoutParams lp = headerTextView.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                headerTextView.setGravity(Gravity.LEFT);
                headerTextView.setLayoutParams(lp);
                break;
            default:
                this.setGravity(Gravity.CENTER_HORIZONTAL);
                headerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        headerTextView.setText(headerText);
    }
}
