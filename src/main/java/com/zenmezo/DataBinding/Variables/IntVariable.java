/*
 * Four-byte signed big-endian integer variable.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class IntVariable extends WordVariable
{
    public IntVariable(String name, String section)
    {
        this(name, section, R.string.var_unit_empty);
    }

    public IntVariable(String name, String section, Integer unitResId)
    {
        this(name, section, unitResId, 0);
    }

    public IntVariable(String name, String section, Integer unitResId, Integer defaultValue)
    {
        super(name, section, 4, unitResId, defaultValue);
        // Replaces the word calculator that the WordVariable constructor set, so decoding reads
        // all four bytes.
        setCalculator(Calculators.intCalculator);
    }
}
