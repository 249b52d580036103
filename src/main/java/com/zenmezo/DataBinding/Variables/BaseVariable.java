/*
 * Holds one named value in a section, keeps a display text in step with it, and tells up to two
 * listeners when it changes. Every value write runs through setValue(Object, boolean), which
 * stores the value, rebuilds the text with the formatter or the format resource, then either
 * notifies or marks the variable dirty. The typed getters and setters all throw
 * WrongVariableTypeException here, so subclasses override only the types they support. Formatting
 * with a resource id reads the pattern and the locale from the VariablesManager singleton, which
 * must be initialized first.
 */
package com.zenmezo.DataBinding.Variables;

import com.zenmezo.DataBinding.Variables.Exceptions.NullArgumentException;
import com.zenmezo.DataBinding.Variables.Exceptions.WrongVariableTypeException;
import com.zenmezo.DataBinding.Variables.Interfaces.OnVariableChangeListener;
import com.zenmezo.DataBinding.Variables.Interfaces.VariableFormatter;
import com.zenmezo.Utils;

import java.util.Locale;

public abstract class BaseVariable
{
    private final String name;
    private final String section;
    private Object value;
    private String text = "";
    private Integer formatResId;
    /**
     * Set by every write that does not notify; only notifyChange clears it.
     */
    private boolean dirty = false;
    private VariableFormatter formatter;
    private OnVariableChangeListener changeListener;
    private final Object defaultValue;
    private char type;
    private OnVariableChangeListener extraChangeListener;

    public BaseVariable(String name, String section, Object defaultValue)
    {
        this.name = name;
        this.section = section;

        this.defaultValue = defaultValue;
        value = defaultValue;
        // The value is not formatted here, so text stays empty until a format id, a formatter or a
        // write triggers refreshText.
        type = 'A';
    }

    protected String getResourceString(Integer resId)
    {
        return VariablesManager.getInstance().getString(resId);
    }

    public void setType(char val)
    {
        type = val;
    }

    public void setRequirement(char val)
    {
        setType(val);
    }

    /**
     * Overloads the protected setValue(Object) by its char parameter; it only stores the type
     * character and never touches the value.
     */
    public void setValue(char val)
    {
        setType(val);
    }

    public void setDouble(double number)
    {
        throw new WrongVariableTypeException("Double");
    }

    public void setInt(int number)
    {
        throw new WrongVariableTypeException("Integer");
    }

    public void setChangeListener(OnVariableChangeListener listener)
    {
        // Only the first listener is kept; later calls leave it in place but still re-apply the
        // current value, which rebuilds the text and, being unchanged, marks the variable dirty
        // instead of notifying.
        if (changeListener == null)
        {
            changeListener = listener;
        }
        setValue(getValue());
    }

    public void setFormatter(VariableFormatter formatter)
    {
        this.formatter = formatter;
    }

    protected void setValue(Object newValue)
    {
        setValue(newValue, true);
    }

    protected void setValue(Object newValue, boolean notifyListeners)
    {
        Object oldValue = this.value;
        this.value = newValue;
        refreshText();
        boolean changed = !Utils.equalsNullSafe(oldValue, this.value);
        // An unchanged value, or a write with notifyListeners false, sets dirty; storing 5 over 5
        // with notify true still sets dirty and calls no listener.
        if (changed && notifyListeners) notifyChange(); else dirty = true;
    }

    protected void setText(String text)
    {
        this.text = text;
    }

    protected void throwNullArgument(String name, String methodName)
    {
        throw new NullArgumentException(name, methodName, getName());
    }

    public void setBoolean(boolean val)
    {
        throw new WrongVariableTypeException("Boolean");
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public int getInt()
    {
        throw new WrongVariableTypeException("Integer");
    }

    public void setExtraChangeListener(OnVariableChangeListener listener)
    {
        extraChangeListener = listener;
    }

    public void setFormatResId(Integer formatResId)
    {
        this.formatResId = formatResId;
        refreshText();
    }

    public void updateValue(boolean notifyListeners)
    {
        Object oldValue = this.value;
        setValue(getValue(), notifyListeners);
        // setValue notifies nothing when the value is unchanged, so this reference check forces
        // the notification when the same object is re-applied, which refreshValue relies on.
        if (this.value == oldValue && notifyListeners)
        {
            notifyChange();
        }
    }

    public boolean getBoolean()
    {
        throw new WrongVariableTypeException("Boolean");
    }

    public double getDouble()
    {
        throw new WrongVariableTypeException("Double");
    }

    public String getName()
    {
        return name;
    }

    public char getType()
    {
        return type;
    }

    public String getSection()
    {
        return section;
    }

    public void notifyChange()
    {
        dirty = false;
        if (changeListener != null)
        {
            changeListener.onVariableChanged(this);
        }
        if (extraChangeListener != null)
        {
            extraChangeListener.onVariableChanged(this);
        }
    }

    protected String formatValue()
    {
        String res;
        if (formatResId != null)
        {
            try
            {
                // The pattern gets the value as its only argument; any failure, including
                // VariablesManager.getInstance() still being null before initialize, is wrapped
                // with the variable name.
                res = String.format(getLocale(), getResourceString(formatResId), value);
            }
            catch (Exception e)
            {
                throw new RuntimeException("Error while formatting " + getName(), e);
            }
        }
        else
        {
            res = value.toString();
        }
        return res;
    }

    protected Locale getLocale()
    {
        return VariablesManager.getInstance().getLocale();
    }

    public String getText()
    {
        return text;
    }

    protected void refreshText()
    {
        // A formatter takes precedence over formatResId.
        if (formatter != null)
        {
            setText(formatter.format(this));
        }
        else
        {
            setText(formatValue());
        }
    }

    public void refreshValue()
    {
        updateValue(true);
    }

    protected Object getValue()
    {
        return value;
    }

    public String getFormattedValue()
    {
        // Returns the pattern string for formatResId rather than a formatted value; the formatted
        // result is held in getText.
        return getResourceString(formatResId);
    }

    public void reset()
    {
        // Goes through the overridable setValue, so subclasses re-encode their raw bytes, and
        // listeners run only if the value differs.
        setValue(defaultValue);
    }

    @Override
    public String toString()
    {
        // For example, name speed in section motor gives speedInSectionmotor.
        return getName() + "InSection" + getSection();
    }
}
