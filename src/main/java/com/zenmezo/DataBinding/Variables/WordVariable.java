/*
 * Unsigned 16-bit big-endian integer variable, two bytes by default, built on ByteVariable's int
 * setters and formatting.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class WordVariable extends ByteVariable
{
    public WordVariable(String name, String section)
    {
        this(name, section, R.string.var_unit_empty);
    }

    public WordVariable(String name, String section, Integer unitResId)
    {
        this(name, section, unitResId, 0);
    }

    public WordVariable(String name, String section, Integer unitResId, Integer defaultValue)
    {
        this(name, section, 2, unitResId, defaultValue);
    }

    public WordVariable(String name, String section,int length, Integer unitResId, Integer defaultValue)
    {
        super(name, section, length, unitResId, defaultValue);
        // Set after the super constructor, so it replaces ByteVariable's calculator; subclasses
        // replace it again the same way.
        setCalculator(Calculators.wordCalculator);
    }
}
