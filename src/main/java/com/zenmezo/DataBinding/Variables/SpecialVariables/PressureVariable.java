/*
 * Double variable in bar whose bytes convert through Calculators.doubleDiv100Calculator, the same
 * calculator object TempVariable uses, so any change to that shared object affects both.
 */
package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.basic.R;

public class PressureVariable extends DoubleVariable {
    final public static ValueCalculator pressureCalculator = Calculators.doubleDiv100Calculator;

    public PressureVariable(String name, String section) {
        // The zero default is boxed to Double and routed through the full constructor.
        this(name, section, (double) 0);
    }

    public PressureVariable(String name, String section, Double value) {
        super(name, section, 2, R.string.var_unit_bar, value);
        setCalculator(pressureCalculator);
    }
}
