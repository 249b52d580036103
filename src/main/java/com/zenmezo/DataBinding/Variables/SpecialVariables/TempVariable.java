/*
 * Double variable whose unit is R.string.celciusSign and whose bytes convert through
 * Calculators.doubleDiv100Calculator, the object PressureVariable also uses.
 */
package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.basic.R;

public class TempVariable extends DoubleVariable {
    final public static ValueCalculator tempCalculator = Calculators.doubleDiv100Calculator;

    public TempVariable(String name, String section) {
        // Starts at zero by delegating to the full constructor.
        this(name, section, (double) 0);
    }

    public TempVariable(String name, String section, Double value) {
        super(name, section, 2, R.string.celciusSign, value);
        setCalculator(tempCalculator);
    }
}
