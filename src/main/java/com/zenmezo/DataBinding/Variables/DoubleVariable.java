/*
 * Numeric variable that stores its value as a Double, formatted with the default real format.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class DoubleVariable extends NumberVariable
{
    public DoubleVariable(String name, String section, int length)
    {
        this(name, section, length, R.string.var_unit_empty);
    }

    public DoubleVariable(String name, String section, int length, Integer unitResId)
    {
        this(name, section, length, unitResId, 0.0D);
    }

    public DoubleVariable(String name, String section, int length, Integer unitResId, Double defaultValue)
    {
        // No calculator is set here, so until a caller assigns one, setDouble, setInt and raw
        // decoding only print a message and leave the value unchanged.
        super(name, section, length, unitResId, defaultValue);
        setFormatResId(R.string.default_real_format);
    }

    @Override
    public void setDouble(double number)
    {
        setValue(Double.valueOf(number));
    }

    @Override
    public void setInt(int number)
    {
        // Widens the int to a Double, so the stored type stays Double whichever setter is used.
        setValue(Double.valueOf(number));
    }

    @Override
    public int getInt()
    {
        return getNumber().intValue();
    }

    @Override
    public double getDouble()
    {
        return getNumber().doubleValue();
    }

    @Override
    protected Object getUnsetValue()
    {
        return getUnsetNumber();
    }

    @Override
    protected Number getUnsetNumber()
    {
        // With setRestricted on, raw data of all 0xFF bytes decodes to -1.0, matching the Double
        // type of the other values.
        return -1.0D;
    }
}
