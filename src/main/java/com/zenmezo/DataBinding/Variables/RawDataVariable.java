/*
 * Binds a variable to a fixed-length byte buffer that mirrors its value. Value writes encode into
 * the buffer with the assigned ValueCalculator before storing. Raw input, from setRawData or byte
 * by byte from a ByteArrayIterator, is decoded back into the value without notifying, which leaves
 * the variable dirty. With setRestricted, an all-0xFF buffer decodes to the subclass's unset value
 * instead, and without a calculator both directions only print a message.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.Exceptions.WrongDataLengthException;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;

public abstract class RawDataVariable extends BaseVariable
{
    private ValueCalculator calculator;
    private byte[] rawData;
    private boolean unsetCheckEnabled;

    public RawDataVariable(String name, String section, int length, Object defaultValue)
    {
        super(name, section, defaultValue);
        if (length < 1)
        {
            throw new IllegalArgumentException("Variable length must be minimum 1");
        }
        // Starts as zeros, not as an encoding of the default value; the first write or reset fills
        // it.
        rawData = new byte[length];
    }

    public void readRawData(ByteArrayIterator arrayIterator)
    {
        if (arrayIterator == null)
        {
            throwNullArgument("iterator", "setRawData");
        }
        else
        {
            for (int i = 0; i < rawData.length; i++)
            {
                if (!arrayIterator.hasNext())
                {
                    // The reported expected size is the position minus the bytes already read plus
                    // the length: at position 10 with 2 of 4 bytes read, that is 12.
                    throw new WrongDataLengthException(getName(), arrayIterator.getPosition() - i + rawData.length, arrayIterator.size());
                }
                rawData[i] = arrayIterator.next();
                // Decodes after every byte, so the value is rebuilt from a partly filled buffer
                // until the last byte lands.
                decodeRawData();
            }
        }
    }

    public void setCalculator(ValueCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    protected void setValue(Object val)
    {
        if (calculator == null)
        {
            System.out.println(getName() + " Calculator not assigned");
        }
        else
        {
            // Encodes before storing, so the bytes already match when listeners run.
            calculator.encode(val, rawData);
            // Goes on to setValue(Object, true), which NumberVariable routes through its
            // masked-variable updates.
            super.setValue(val);
        }
    }

    public void setRawData(byte[] raw)
    {
        if (raw == null)
        {
            throwNullArgument("raw", "setRawData");
        }
        else
        {
            if (raw.length != rawData.length)
            {
                // Lengths must match exactly, so a 3-byte array for a 2-byte variable throws.
                throw new WrongDataLengthException(getName(), rawData.length, raw.length);
            }
            System.arraycopy(raw, 0, rawData, 0, rawData.length);
            decodeRawData();
        }
    }

    protected abstract Object getUnsetValue();

    public byte[] getRawData()
    {
        // Returns the live buffer; changing it does not re-decode the value.
        return rawData;
    }

    protected void decodeRawData()
    {
        if (calculator == null)
        {
            System.out.println(getName() + " Calculator not assigned");
        }
        else
        {
            // with the check enabled, raw data of all 0xFF bytes means the value is unset
            boolean hasUnsetValue = true;
            if (unsetCheckEnabled)
            {
                for (int i = 0; i < rawData.length; i++)
                {
                    if (!hasUnsetValue)
                    {
                        break;
                    }
                    // -1 is the signed form of 0xFF; any other byte ends the scan.
                    if (rawData[i] != -1)
                    {
                        hasUnsetValue = false;
                    }
                }
            }
            else
            {
                hasUnsetValue = false;
            }
            if (!hasUnsetValue)
            {
                // Decoding stores with notify false, so nothing is re-encoded and no listener
                // runs; the variable stays dirty until refreshValue or notifyChange.
                setValue(calculator.decode(rawData), false);
            }
            else
            {
                setValue(getUnsetValue(), false);
            }
        }
    }

    public void setRestricted()
    {
        unsetCheckEnabled = true;
    }

    public void read(ByteArrayIterator arrayIterator)
    {
        readRawData(arrayIterator);
    }

    public byte[] getBytes()
    {
        return getRawData();
    }

    public void setBytes(byte[] raw)
    {
        setRawData(raw);
    }
}
