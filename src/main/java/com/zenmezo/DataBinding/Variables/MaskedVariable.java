/*
 * Exposes one bit of a NumberVariable as a Boolean variable. Writes set or clear that bit through
 * the number's setInt, which re-encodes the number and makes it call updateValue on each
 * registered masked variable. Reads go back to the bit and copy it into the stored Boolean without
 * notifying. The number must hold an int-compatible value, since every bit operation goes through
 * getInt.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.basic.R;

public class MaskedVariable extends BaseVariable
{
    private final NumberVariable numberVariable;
    private final int bitIndex;

    public MaskedVariable(String name, String section, NumberVariable byteVariable, int bitIndex)
    {
        this(name, section, byteVariable, bitIndex, false);
    }

    public MaskedVariable(String name, String section, NumberVariable byteVariable, int bitIndex, Boolean defaultValue)
    {
        super(name, section, defaultValue);
        numberVariable = byteVariable;
        // Registers before the bit is read, so later writes to the number refresh this variable.
        numberVariable.addMaskedVariable(this);
        this.bitIndex = bitIndex;
        setFormatResId(R.string.default_logic_format);
        // If the number's bit disagrees with the default, the default is written into the number,
        // changing its raw bytes.
        if (readBit() != defaultValue)
        {
            setBit(defaultValue);
        }
    }

    @Override
    public void setInt(int number)
    {
        setBoolean(number != 0);
    }

    protected void setBit(Boolean value)
    {
        if (value.booleanValue())
        {
            // For bitIndex 3 and a number of 0x01 this stores 0x09; clearing with the mask ~8 then
            // gives 0x01 back.
            numberVariable.setInt(numberVariable.getInt() | (1 << bitIndex));
        }
        else
        {
            numberVariable.setInt(numberVariable.getInt() & ~(1 << bitIndex));
        }
        // Calls BaseVariable's single-argument setValue, not the override below, which would
        // recurse into setBit.
        super.setValue(value);
    }

    @Override
    protected void setValue(Object value)
    {
        // Routes every generic write, including reset, to the bit.
        setBit((Boolean) value);
    }

    @Override
    public void setBoolean(boolean val)
    {
        setBit(Boolean.valueOf(val));
    }

    @Override
    public int getInt()
    {
        return getBoolean() ? 1 : 0;
    }

    @Override
    public boolean getBoolean()
    {
        return readBit().booleanValue();
    }

    @Override
    protected Object getValue()
    {
        return readBit();
    }

    protected Boolean readBit()
    {
        boolean res = (numberVariable.getInt() & (1 << bitIndex)) != 0;
        // keep the stored value in sync with the bit without notifying
        if (res != ((Boolean) super.getValue()).booleanValue())
        {
            super.setValue(Boolean.valueOf(res), false);
        }
        return Boolean.valueOf(res);
    }
}
