/*
 * Numeric base for raw-backed variables that adds a unit resource and a list of MaskedVariable
 * views on its bits. Every value write, whether from a setter or from decoding raw data, ends in
 * setValue(Number, boolean). That method stores the number and then asks each masked variable to
 * re-read its bit with the same notify flag.
 */
package com.zenmezo.DataBinding.Variables;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class NumberVariable extends RawDataVariable
{
    private Integer unitResId;
    /**
     * Created on the first registration; stays null when no bits are mapped.
     */
    private ArrayList maskedVariables;

    public NumberVariable(String name, String section, int length, Integer unitResId, Number defaultValue)
    {
        super(name, section, length, defaultValue);
        setUnitResId(unitResId);
    }

    public void addMaskedVariable(MaskedVariable var)
    {
        if (maskedVariables == null)
        {
            maskedVariables = new ArrayList();
        }
        maskedVariables.add(var);
    }

    protected void setValue(Number val, boolean notifyListeners)
    {
        super.setValue(val, notifyListeners);
        if (maskedVariables != null)
        {
            for (Iterator iterator = maskedVariables.iterator(); iterator.hasNext(); )
            {
                MaskedVariable var = (MaskedVariable) iterator.next();
                // Runs after this number is stored, so each masked variable reads the new bits.
                var.updateValue(notifyListeners);
            }
        }
    }

    @Override
    protected void setValue(Object val, boolean notifyListeners)
    {
        // Narrows every write to Number; a value of another type throws ClassCastException here.
        setValue((Number) val, notifyListeners);
    }

    public void setUnitResId(Integer unitResId)
    {
        this.unitResId = unitResId;
    }

    @Override
    protected Object getValue()
    {
        return getNumber();
    }

    protected Number getUnsetNumber()
    {
        // Value used when setRestricted is on and the raw bytes are all 0xFF.
        return Integer.valueOf(-1);
    }

    @Override
    protected Object getUnsetValue()
    {
        return getUnsetNumber();
    }

    public String getUnit()
    {
        return getResourceString(unitResId);
    }

    protected Number getNumber()
    {
        return (Number) super.getValue();
    }
}
