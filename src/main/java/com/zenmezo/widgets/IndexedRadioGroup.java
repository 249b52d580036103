package com.zenmezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup addressed by the index of its radio buttons (0 for the first) instead of by view id;
 * -1 means none is checked.
 */
public class IndexedRadioGroup extends RadioGroup {

    public interface OnCheckedIndexChangeListener {
        void onCheckedIndexChanged(IndexedRadioGroup group, int checkedIndex);
    }

    private OnCheckedIndexChangeListener checkedIndexChangeListener;

    public IndexedRadioGroup(Context context) {
        this(context, null);
    }

    public IndexedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unchecking the old button also reports here with no id; only the new check
                // is passed on.
                if (checkedIndexChangeListener != null && checkedId != NO_ID) {
                    checkedIndexChangeListener.onCheckedIndexChanged(IndexedRadioGroup.this, getCheckedItemIndex());
                }
            }
        });
    }

    public void setOnCheckedIndexChangeListener(OnCheckedIndexChangeListener listener) {
        checkedIndexChangeListener = listener;
    }

    public int getCheckedItemIndex() {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton) {
                if (getChildAt(i).getId() == getCheckedRadioButtonId()) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * An index outside the buttons clears the group.
     */
    public void setCheckedItemIndex(int checkedIndex) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton) {
                if (index == checkedIndex) {
                    check(getChildAt(i).getId());
                    return;
                }
                index++;
            }
        }
        clearCheck();
    }
}
