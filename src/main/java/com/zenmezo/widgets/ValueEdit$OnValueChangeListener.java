package com.zenmezo.widgets;

/**
 * Callback from ValueEdit after its text changes to a number that differs from the previous text.
 */
public interface ValueEdit$OnValueChangeListener {
    void onValueChanged(ValueEdit e);
}
