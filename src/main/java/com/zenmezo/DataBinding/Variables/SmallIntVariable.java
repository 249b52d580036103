/*
 * One-byte signed integer variable: raw 0xFF reads as -1, where a plain ByteVariable reads 255.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class SmallIntVariable extends ByteVariable
{
    public SmallIntVariable(String name, String section)
    {
        this(name, section, R.string.var_unit_empty);
    }

    public SmallIntVariable(String name, String section, Integer unitResId)
    {
        this(name, section, unitResId, 0);
    }

    public SmallIntVariable(String name, String section, Integer unitResId, Integer defaultValue)
    {
       this(name, section, 1, unitResId, defaultValue);
    }

    public SmallIntVariable(String name, String section,int length, Integer unitResId, Integer defaultValue)
    {
        super(name, section, length, unitResId, defaultValue);
        // Replaces the unsigned byte calculator set by ByteVariable; its encoder writes only
        // raw[0], so with a length above 1 the remaining bytes are never written.
        setCalculator(Calculators.smallIntCalculator);
    }
}
