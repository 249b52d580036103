package com.zenmezo.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText holding a number kept within [minValue, maxValue]; the bounds apply to typed edits and
 * to setValue calls.
 */
public class ValueEdit extends EditText {
    double minValue = 0;
    double maxValue = Double.MAX_VALUE;
    ValueEdit$OnValueChangeListener valueChangeListener;

    public ValueEdit(Context context) {
        this(context, null);
    }

    public ValueEdit(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ValueEdit(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initView(context, attrs, defaultStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defaultStyle) {
        // Sets the initial text before the filter is installed; setValue does nothing if 0 lies
        // outside the range.
        setValue(0);
        setFilters(new InputFilter[]{

                // Rejects edits that would put the value outside [minValue, maxValue].
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // Builds the full text as it would read after the edit, so the range check
                        // sees the resulting number rather than the inserted fragment.
                        String curVal = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                        // Empty text is checked as 0, so clearing the field passes only when 0
                        // lies within range.
                        double newVal = Double.valueOf(curVal.isEmpty() ? "0" : curVal);
                        if (newVal > maxValue || newVal < minValue)
                            return "";
                        return null;
                    }
                }
        });

        addTextChangedListener(new TextWatcher() {
            private CharSequence previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String curText = s.toString();
                if (curText.isEmpty()) {
                    // An emptied field is reset to minValue, and the cursor is moved to the end of
                    // the new text.
                    setValue(minValue);
                    setSelection(getText().toString().length());
                } else if (curText.startsWith("0", 0)) {
                    // Drop a leading zero once the value has an integer part
                    Double curValue = Double.valueOf(curText);
                    // Values such as "0.5" keep their zero; "05" becomes "5" with the cursor moved
                    // back one place to stay on the same digit.
                    if (curValue >= 1 || curValue <= -1) {
                        int nextCursor = getSelectionStart();
                        setText(s.subSequence(1, s.length()));
                        setSelection(nextCursor - 1);
                    }
                } else {
                    // The listener fires only from this branch, so text that is empty or starts
                    // with "0" never notifies it.
                    if (!curText.equals(this.previousText) && valueChangeListener != null) {
                        valueChangeListener.onValueChanged(ValueEdit.this);
                    }
                }
            }


        });
    }

    public double getMaxVal() {
        return this.maxValue;
    }

    public double getMinVal() {
        return this.minValue;
    }

    public double getValue() {
        String text="0";
        try {
            text = this.getText().toString();
        }
        catch(ClassCastException e) {
            e.printStackTrace();
        }
        // Empty text reads as 0; text that does not parse as a number throws
        // NumberFormatException.
        return (text.isEmpty() ? 0 : Double.valueOf(text));
    }

    /**
     * The new bound is not checked against the current text.
     */
    public void setMaxVal(double maxVal) {
        this.maxValue = maxVal;
    }

    public void setMinVal(double minVal) {
        this.minValue = minVal;
    }


    public synchronized void setOnValueChangeListener(ValueEdit$OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /**
     * Values outside the range are ignored, leaving the text as it was.
     */
    public void setValue(double value) {
        if (value <= this.maxValue && value >= this.minValue) {
            if ((getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0) {
                setText(String.valueOf(value));
            } else {
                // Without the decimal input flag the value is cast to int, which truncates it: 3.9
                // shows as "3".
                setText(String.valueOf((int) value));
            }
        }
    }


}
