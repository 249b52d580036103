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
 * EditText holding a number kept within [minValue, maxValue]; the bounds apply to setValue calls,
 * and to typed edits once their text can no longer grow into the range.
 */
public class ValueEdit extends EditText {
    /**
     * Callback from ValueEdit after its text changes to a number that differs from the previous text.
     */
    public interface OnValueChangeListener {
        void onValueChanged(ValueEdit e);
    }

    double minValue = 0;
    double maxValue = Double.MAX_VALUE;
    OnValueChangeListener valueChangeListener;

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

                // Rejects edits whose text can no longer become a value in [minValue, maxValue]: text
                // that is no number, or a value beyond the range on its far side from 0.
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // Builds the full text as it would read after the edit, so the range check
                        // sees the resulting number rather than the inserted fragment.
                        String curVal = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                        double newVal;
                        try {
                            newVal = parse(curVal);
                        } catch (NumberFormatException e) {
                            return "";
                        }
                        // A value between 0 and the range, such as 1 on the way to 15 with a
                        // minimum of 10, can still grow into it with more digits.
                        if (newVal > Math.max(maxValue, 0) || newVal < Math.min(minValue, 0))
                            return "";
                        return null;
                    }
                }
        });

        addTextChangedListener(new TextWatcher() {
            private CharSequence previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.previousText = s.toString();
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
                    } else if (!curText.equals(this.previousText) && valueChangeListener != null) {
                        // "0" and fractions such as "0.5" are kept as typed and notify here.
                        valueChangeListener.onValueChanged(ValueEdit.this);
                    }
                } else {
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
        return parse(text);
    }

    // Text that is empty or only a sign or point ("-", ".", "-.") reads as 0.
    static double parse(String text) {
        return Double.valueOf(text.matches("-?\\.?") ? "0" : text);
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


    public synchronized void setOnValueChangeListener(OnValueChangeListener listener) {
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
