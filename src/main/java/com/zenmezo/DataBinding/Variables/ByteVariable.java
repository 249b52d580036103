/*
 * Integer variable of one byte by default, decoded unsigned with the byte calculator and formatted
 * with the default int format.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class ByteVariable extends NumberVariable
{
    public ByteVariable(String name, String section, int defaultValue)
    {
        this(name, section, 1, R.string.var_unit_empty, defaultValue);
    }

    public ByteVariable(String name, String section, int length, Integer unitResId)
    {
        this(name, section, length, unitResId, 0);
    }

    public ByteVariable(String name, String section)
    {
        // An int literal picks the default-value constructor, not the Integer unit one, because
        // Java matches the primitive before boxing; the result has length 1 and default 0.
        this(name, section, 0);
    }

    public ByteVariable(String name, String section, int length, Integer unitResId, Integer defaultValue)
    {
        super(name, section, length, unitResId, defaultValue);
        setFormatResId(R.string.default_int_format);
        setCalculator(Calculators.byteCalculator);
    }

    public ByteVariable(String name, String section, Integer unitResId)
    {
        this(name, section, 1, unitResId);
    }

    @Override
    public void setDouble(double number)
    {
        // The cast truncates toward zero, so 2.9 stores 2 and -2.9 stores -2.
        setInt((int) number);
    }

    @Override
    public void setInt(int number)
    {
        // Stores an Integer through setValue, which encodes it into the raw bytes with the current
        // calculator.
        setValue(number);
    }

    @Override
    public int getInt()
    {
        return getNumber().intValue();
    }

    @Override
    public double getDouble()
    {
        return getInt();
    }
}
