package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.basic.R;

/**
 * Two-decimal double variable using the divide-by-100 calculator.
 */
public class TempVariable extends DoubleVariable {
    final public static ValueCalculator calculator4 = Calculators.doubleDiv100Calculator;

    public TempVariable(String nodeAddress, String name) {
        this(nodeAddress, name, (double) 0);
    }

    public TempVariable(String nodeAddress, String name, Double value) {
        super(nodeAddress, name, 2, R.string.celciusSign, value);
        setCalculator(calculator4);
    }
}
