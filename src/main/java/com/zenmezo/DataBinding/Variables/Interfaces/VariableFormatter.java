package com.zenmezo.DataBinding.Variables.Interfaces;

import com.zenmezo.DataBinding.Variables.BaseVariable;

/**
 * Turns a variable's current value into display text.
 */
public interface VariableFormatter {

    /**
     * @return formatted variable value as string
     */
    String format(BaseVariable variable);
}
