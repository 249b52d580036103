package com.zenmezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

/**
 * Checkbox of the configuration screens. Bindings set its checked state; a screen that writes the
 * value itself listens for the user's clicks, which come after the box has toggled.
 */
public class BaseCheckbox extends CheckBox {

    public BaseCheckbox(Context context) {
        super(context);
    }

    public BaseCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCheckboxClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
