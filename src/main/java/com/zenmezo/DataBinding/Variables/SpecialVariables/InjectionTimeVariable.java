package com.zenmezo.DataBinding.Variables.SpecialVariables;

import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.basic.R;

/**
 * Double variable with two decimals shown in milliseconds, stored as two bytes through
 * calculator2.
 */
public class InjectionTimeVariable extends DoubleVariable {
    public static ValueCalculator calculator2 = new InjectionTimeVariable$1();

    public InjectionTimeVariable(String nodeAddress, String name) {
        this(nodeAddress, name, (double) 0);
    }

    public InjectionTimeVariable(String nodeAddress, String name, Double value) {
        super(nodeAddress, name, 2, R.string.var_unit_millisecond, value);
        // Sets the millisecond unit again after the super call, which already passed the same
        // unit.
        setUnitResId(R.string.var_unit_millisecond);
        // Replaces whatever calculator the superclass set, so encoding and decoding use the
        // two-byte scaled form.
        setCalculator(calculator2);
    }
}
