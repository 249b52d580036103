/*
 * Checks which partial texts ValueEdit keeps under its minimum and maximum, and how often its
 * value-change listener fires. Each test builds a fresh field through edit(), and type() feeds
 * keys in one at a time.
 */
package com.zenmezo.widgets;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The number field of the configuration screens, typed into as a user does: the whole text
 * selected, then one key after another.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueEditTest {

    private static ValueEdit edit(double min, double max) {
        ValueEdit edit = new ValueEdit(RuntimeEnvironment.getApplication());
        edit.setMinVal(min);
        edit.setMaxVal(max);
        return edit;
    }

    /**
     * Returns the text as the field left it, which can be shorter than keys when a key is refused.
     * For example, typing 150 into a 10 to 100 field returns 15.
     */
    private static String type(ValueEdit edit, String keys) {
        // Keys must not be empty, because substring(0, 1) throws on an empty string.
        edit.getText().replace(0, edit.length(), keys.substring(0, 1));
        for (char key : keys.substring(1).toCharArray()) {
            edit.getText().append(String.valueOf(key));
        }
        return edit.getText().toString();
    }

    @Test
    public void partialTextOnTheWayToAValueIsTaken() {
        ValueEdit fraction = edit(0, 10);
        assertEquals(".5", type(fraction, ".5"));
        // A delta of 0 demands exactly 0.5, so the leading-dot text must parse to the value
        // itself.
        assertEquals(0.5, fraction.getValue(), 0);
        assertEquals("-12", type(edit(-50, 50), "-12"));
        // a minimum of 10: the 1 of 15 is taken, the last 0 of 150 is not
        ValueEdit tens = edit(10, 100);
        assertEquals("15", type(tens, "15"));
        // 150 is above the maximum of 100, so the last key is dropped and the text stays 15.
        assertEquals("15", type(tens, "150"));
    }

    @Test
    public void eachChangeOfTheTextIsHeardOnce() {
        ValueEdit edit = edit(0, 100);
        final List<String> heard = new ArrayList<>();
        edit.setOnValueChangeListener(new ValueEdit.OnValueChangeListener() {
            @Override
            public void onValueChanged(ValueEdit e) {
                heard.add(e.getText().toString());
            }
        });
        // The second setValue(5) leaves the text unchanged, so the listener hears nothing from it.
        edit.setValue(5);
        edit.setValue(5);
        type(edit, "0.5");
        edit.getText().clear();
        // Trace: "5" comes from the first setValue, then "0", "0." and "0.5" come one per typed
        // key. Clearing is heard once, and the text reads 0 at that moment.
        assertEquals(Arrays.asList("5", "0", "0.", "0.5", "0"), heard);
    }
}
