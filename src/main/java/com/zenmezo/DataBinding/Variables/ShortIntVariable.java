/*
 * Signed 16-bit integer variable, two bytes by default, so 0xFFFF reads as -1 instead of the 65535
 * a WordVariable gives.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class ShortIntVariable extends WordVariable
{
    public ShortIntVariable(String name, String section)
    {
        this(name, section, R.string.var_unit_empty);
    }

    public ShortIntVariable(String name, String section, Integer unitResId)
    {
        this(name, section, unitResId, 0);
    }

    public ShortIntVariable(String name, String section, Integer unitResId, Integer defaultValue)
    {
        this(name, section, 2, unitResId, defaultValue);
    }

    public ShortIntVariable(String name, String section, int length, Integer unitResId, Integer defaultValue)
    {
        super(name, section, length, unitResId, defaultValue);
        // Overrides the word calculator set by the super constructor; its encoder writes only
        // raw[0] and raw[1], even when the length is larger.
        setCalculator(Calculators.shortIntCalculator);
    }
}
